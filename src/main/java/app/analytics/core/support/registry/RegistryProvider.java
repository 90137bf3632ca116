package app.analytics.core.support.registry;

import android.util.SparseArray;

import java.util.HashMap;

/** A generated module table: each service type with its implementations, keyed by index. */
public interface RegistryProvider {

    HashMap<Class, SparseArray<Object>> getRegistry();
}
