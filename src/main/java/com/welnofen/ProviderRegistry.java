/*
 * Maps AdLoadRequest to a single FeedAdLoader stored at index 0 of a SparseArray. The static block
 * fills the map once, at class load.
 */
package com.welnofen;

import android.util.SparseArray;

import java.util.HashMap;

import sdk.ads.base.core.provider.AdLoadRequest;
import sdk.ads.base.core.provider.ProviderTable;
import ad.banner.core.FeedAdLoader;

public final class ProviderRegistry implements ProviderTable {
    private static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    @Override
    public HashMap<Class, SparseArray<Object>> getProviders() {
        // Hands out the shared static map itself, so changes a caller makes are seen by every
        // later lookup.
        return providers;
    }

    static {
        SparseArray<Object> sparseArray = new SparseArray<>();

        sparseArray.put(0, new FeedAdLoader());

        providers.put(AdLoadRequest.class, sparseArray);
    }
}
