/*
 * Supplies a static lookup from a service type to providers keyed by int. It is built once when
 * the class loads and holds a single RemoteService entry.
 */
package com.valnelix;

import android.util.SparseArray;

import java.util.HashMap;

import sdk.core.base.common.registry.http.RemoteService;
import sdk.core.base.common.registry.ProviderSource;
import app.cache.store.io.net.StringDecoder;

public final class ProviderRegistry implements ProviderSource {
    private static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        SparseArray<Object> map = new SparseArray<>();
        // Key 0 under RemoteService maps to the shared StringDecoder instance.
        map.put(0, StringDecoder.getInstance());
        providers.put(RemoteService.class, map);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getProviders() {
        // Returns the shared map itself, so any change a caller makes is visible to every later
        // lookup.
        return providers;
    }
}
