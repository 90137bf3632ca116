package app.cache.store.io.codec.fmt;

/** A component the service locator holds; nothing in the project calls its members. */
public class ProcessChecker {
}
