package okhttp3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

/** Stand-in for okhttp's Call: one request, run once through java.net.HttpURLConnection. */
public class Call {

    private final OkHttpClient client;
    private final Request request;

    Call(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public Request request() {
        return request;
    }

    public Response execute() throws IOException {
        URL url = new URL(request.url);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection(client.proxy == null ? Proxy.NO_PROXY : client.proxy);
        try {
            conn.setConnectTimeout((int) client.connectMillis);
            conn.setReadTimeout((int) (client.readMillis + client.writeMillis));
            conn.setRequestMethod(request.method);
            if (request.body != null) {
                conn.setDoOutput(true);
                if (request.body.contentType != null) {
                    conn.setRequestProperty("Content-Type", request.body.contentType.toString());
                }
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(request.body.content);
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            String message = conn.getResponseMessage();
            return new Response(request, code, message == null ? "" : message, new ResponseBody(bytes.toByteArray()));
        } finally {
            conn.disconnect();
        }
    }

    public void enqueue(Callback callback) {
        new Thread(() -> {
            Response response;
            try {
                response = execute();
            } catch (IOException e) {
                callback.onFailure(this, e);
                return;
            }
            try {
                callback.onResponse(this, response);
            } catch (IOException e) {
                callback.onFailure(this, e);
            }
        }).start();
    }
}
