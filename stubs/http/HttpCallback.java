package http;

import java.io.IOException;

/** Stand-in for okhttp's Callback (renamed package): the answer of an enqueued call. */
public interface HttpCallback {

    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response) throws IOException;
}
