package app.cache.store.io.net;

/** Callbacks of the HTTP client. */
public interface HttpListener {

    interface ResponseCallback {
        void onResponse(AdEvent result);
    }
}
