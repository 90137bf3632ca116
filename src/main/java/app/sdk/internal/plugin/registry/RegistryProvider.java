package app.sdk.internal.plugin.registry;

import android.util.SparseArray;

import java.util.HashMap;

/** A generated module table: each service type with its implementations by index (0 is the default). */
public interface RegistryProvider {

    HashMap<Class, SparseArray<Object>> getRegistry();
}
