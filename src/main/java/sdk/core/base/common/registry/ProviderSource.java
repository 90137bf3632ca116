package sdk.core.base.common.registry;

import android.util.SparseArray;

import java.util.HashMap;

/** A module table: each service type with its implementations. */
public interface ProviderSource {
    HashMap<Class, SparseArray<Object>> getProviders();
}
