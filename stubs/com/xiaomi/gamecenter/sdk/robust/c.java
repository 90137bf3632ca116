package com.xiaomi.gamecenter.sdk.robust;

import java.util.HashMap;

/**
 * Stand-in for the hot-patch loader's settings: where patches come from, the query sent there, and a small
 * key-value store. No patch is ever fetched here.
 */
public interface c {

    String a();

    String b();

    HashMap<String, String> c();

    String d();

    void a(String key, String value);

    void a(String key);

    String b(String key);
}
