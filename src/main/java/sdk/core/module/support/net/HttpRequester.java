package sdk.core.module.support.net;

import java.io.IOException;

import http.HttpCall;
import http.HttpResponse;

/** Blocking HTTP requests: a GET, or a POST when there is a body. */
public class HttpRequester {

    /** Returns status and body, or null when the server cannot be reached. */
    public AdEvent query(String url, String body) {
        try {
            HttpResponse response = new HttpCall(url, body.isEmpty() ? null : body).execute();
            return new AdEvent(response.code(), response.body().string());
        } catch (IOException e) {
            return null;
        }
    }
}
