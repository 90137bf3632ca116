/*
 * Supplies a class-wide table that maps service classes to implementations keyed by integer,
 * filled once when the class loads.
 */
package com.welnofen;

import android.util.SparseArray;

import java.util.HashMap;

import app.cache.common.core.module.lifecycle.MainThread;
import app.cache.counter.AppLifecycleImpl;
import app.platform.common.service.registry.ServiceRegistry;

public final class AppServiceRegistry implements ServiceRegistry {
    /**
     * Static, so every instance shares this map, and getServices returns the map itself rather
     * than a copy.
     */
    private static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    static {
        // The default implementation is registered under key 0
        SparseArray<Object> internal_device_cm = new SparseArray<>();
        internal_device_cm.put(0, new AppLifecycleImpl());
        services.put(MainThread.class, internal_device_cm);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return services;
    }
}
