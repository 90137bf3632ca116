package sdk.ads.base.core.provider;

import android.util.SparseArray;

import java.util.HashMap;

/** A table of the ad providers of a module, by the type they serve. */
public interface ProviderTable {
    HashMap<Class, SparseArray<Object>> getProviders();
}
