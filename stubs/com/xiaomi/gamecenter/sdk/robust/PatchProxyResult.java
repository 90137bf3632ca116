package com.xiaomi.gamecenter.sdk.robust;

/** Stand-in for the hot-patch result: whether a patch handled the call, and its value. */
public class PatchProxyResult {

    public boolean isSupported;
    public Object result;
}
