package sdk.core.module.support.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** HTTP requests over okhttp: a GET, or a POST when there is a body. */
public class HttpRequester {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().build();

    /** A call to {@code url}: a GET, or a POST of {@code body} when it is not null. */
    public static Call call(String url, String body) {
        Request.Builder request = new Request.Builder().url(url);
        if (body != null) {
            request.post(RequestBody.create(null, body));
        }
        return CLIENT.newCall(request.build());
    }

    /** Returns status and body, or null when the server cannot be reached. */
    public AdEvent query(String url, String body) {
        try {
            Response response = call(url, body.isEmpty() ? null : body).execute();
            return new AdEvent(response.code(), response.body().string());
        } catch (IOException e) {
            return null;
        }
    }
}
