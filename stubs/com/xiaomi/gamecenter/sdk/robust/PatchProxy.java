package com.xiaomi.gamecenter.sdk.robust;

/** Stand-in for the hot-patch dispatcher: with no patch loaded, no call is ever taken over. */
public final class PatchProxy {

    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodNumber, Class[] paramTypes, Class returnType) {
        return new PatchProxyResult();
    }
}
