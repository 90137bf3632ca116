package com.welnofen.impl;

import android.util.SparseArray;

import java.util.HashMap;

import app.sdk.impl.DefaultAnalyticsService;
import app.sdk.internal.plugin.registry.RegistryProvider;
import app.sdk.internal.plugin.registry.service.AnalyticsService;

public final class ComponentRegistry implements RegistryProvider {
    private static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    static {
        SparseArray<Object> services = new SparseArray<>();
        services.put(0, new DefaultAnalyticsService());
        registry.put(AnalyticsService.class, services);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getRegistry() {
        return registry;
    }
}
