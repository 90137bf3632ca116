/*
 * Supplies a static registry mapping AdManager.class to a SparseArray holding one AdEntry at index
 * 0, built once when the class loads.
 */
package com.welnofen;

import android.util.SparseArray;

import java.util.HashMap;

import app.analytics.core.support.registry.RegistryProvider;
import app.pay.common.service.ad.order.AdManager;
import app.pay.order.AdEntry;

public final class AdRegistry implements RegistryProvider {
    private static final HashMap<Class, SparseArray<Object>> registry;

    // Maps each registered type to its implementations, keyed by index.
    static {
        registry = new HashMap<>();
        SparseArray<Object> adManagers = new SparseArray<Object>();
        adManagers.put(0, new AdEntry());
        registry.put(AdManager.class, adManagers);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getRegistry() {
        // Returns the shared map itself, so a caller's changes are seen by every later caller.
        return registry;
    }
}
