package com.xiaomi.gamecenter.sdk.robust;

/** Stand-in for the hot-patch result: whether a patch handled the call, and its value (both field pairs the SDK reads). */
public class PatchProxyResult {

    public boolean isSupported;
    public Object result;
    public boolean a;
    public Object b;
}
