/*
 * Supplies a fixed lookup table of services, keyed by interface class and then by an integer slot.
 * A static initializer fills it once, at class load, with one AnalyticsServiceImpl stored under
 * AnalyticsService in slot 0.
 */
package com.welnofen.impl;

import android.util.SparseArray;

import java.util.HashMap;

import app.analytics.core.AnalyticsServiceImpl;
import app.analytics.sdk.support.service.api.AnalyticsService;
import app.sdk.internal.plugin.registry.RegistryProvider;

public final class ComponentRegistry implements RegistryProvider {
    /**
     * One map shared by every instance, because the field is static.
     */
    private static final HashMap<Class, SparseArray<Object>> registry = new HashMap<>();

    static {
        SparseArray<Object> services = new SparseArray<>();
        services.put(0, new AnalyticsServiceImpl());
        registry.put(AnalyticsService.class, services);
    }

    /**
     * Returns the live shared map rather than a copy, so any change a caller makes is seen by all
     * instances.
     */
    @Override
    public HashMap<Class, SparseArray<Object>> getRegistry() {
        return registry;
    }
}
