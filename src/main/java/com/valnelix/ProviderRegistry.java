package com.valnelix;

import android.util.SparseArray;

import java.util.HashMap;

import sdk.core.base.common.registry.http.RemoteService;
import sdk.core.base.common.registry.ProviderSource;
import sdk.core.http.impl.RemoteServiceImpl;

public final class ProviderRegistry implements ProviderSource {
    private static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        SparseArray<Object> map = new SparseArray<>();
        map.put(0, new RemoteServiceImpl());
        providers.put(RemoteService.class, map);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getProviders() {
        return providers;
    }
}
