package app.framework.util.core.singleton;

import java.util.HashMap;
import java.util.Map;

/** One instance per class: subclasses are made on first request, with their no-argument constructor. */
public class BaseSingleton {

    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    public static synchronized Object getInstance(Class<?> type) {
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(type.getName(), e);
            }
            INSTANCES.put(type, instance);
        }
        return instance;
    }
}
