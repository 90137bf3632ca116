package sdk.core.base.common.registry.http;

/** The HTTP service of the module tables; the project's HTTP client (app.cache.store.io.net.StringDecoder) is it. */
public interface RemoteService {
}
