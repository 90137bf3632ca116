package IxviNia.sdk.core.common.sdk;

import java.util.HashMap;
import java.util.Map;

/** One instance per class, made on its first request. */
public class BaseSingleton {

    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    public static synchronized Object getInstance(Class<?> cls) {
        Object instance = INSTANCES.get(cls);
        if (instance == null) {
            try {
                instance = cls.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            INSTANCES.put(cls, instance);
        }
        return instance;
    }
}
