/*
 * Sends HTTP requests through one shared OkHttpClient and packs each reply into an AdEvent holding
 * the status code, the message, and either a text body or a byte body. The client is built once
 * with timeouts taken from ActivityProvider and no proxy, and getInstance hands out a lazily
 * created shared instance. postForm and postBytesRaw post through execute, which keeps the reply
 * as a string. postBytes posts through executeWith, which keeps the reply as raw bytes. get and
 * getWithParams run blocking GETs, while enqueue runs a GET in the background and reports through
 * a callback.
 */
package app.cache.store.io.net;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import sdk.game.core.common.util.Logger2;
import app.common.text.codec.strings.StringDecoder2;
import app.common.text.codec.strings.TextDecoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import sdk.core.base.common.registry.http.RemoteService;

public class StringDecoder implements RemoteService {

    public static String TAG = "HttpClientManager";
    public OkHttpClient client;
    /**
     * Guards only the creation of the shared instance inside getInstance.
     */
    public static ReentrantLock lock = new ReentrantLock();
    /**
     * Marked volatile so that a thread reading it outside the lock sees a fully constructed
     * object.
     */
    public static volatile StringDecoder instance;
    public ActivityProvider config;

    /**
     * Used as the code in enqueue failures, so -1 marks a transport error rather than an HTTP
     * status.
     */
    public static int errorCode = -1;

    public StringDecoder() {

        try {
            // The connect, read and write timeouts are read from this object and applied in
            // seconds.
            config = new ActivityProvider();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // 设置超时时间, 单位为秒
            builder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS);
            builder.readTimeout(config.readTimeout, TimeUnit.SECONDS);
            builder.writeTimeout(config.writeTimeout, TimeUnit.SECONDS);
            // 设置代理
            builder.proxy(Proxy.NO_PROXY);
            this.client = builder.build();
        } catch (Exception ignore) {
        }
    }

    public static StringDecoder getInstance() {
        // The unlocked check skips locking once the instance exists. The second check inside the
        // lock stops two racing threads from each building a client.
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new StringDecoder();
            }
            lock.unlock();
        }
        return instance;
    }

    public static String getTag() {
        return TAG;
    }


    /**
     * 构建带参的请求url
     *
     * @param url          url
     * @param entries      请求参数
     * @return 带参的请求地址
     */
    public final String buildQuery(String url, Map<String, String> entries) {
        // A null map returns the url unchanged. An empty map gives the same result, because the
        // loop never runs and the builder still holds only the url.
        if (entries == null) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        boolean first = true;
        for (Map.Entry<String, String> stringStringEntry : entries.entrySet()) {
            if (first && !url.contains(StringDecoder2.decodeString(new byte[]{}, 25))) {
                builder.append(TextDecoder.decodeString(new byte[]{}, 70));
                builder.append(stringStringEntry.getKey());
                builder.append(StringDecoder2.decodeString(new byte[]{}, 71));
                builder.append(stringStringEntry.getValue());
                first = false;
                continue;
            }
            builder.append(StringDecoder2.decodeString(new byte[]{}, 133));
            builder.append(stringStringEntry.getKey());
            builder.append(TextDecoder.decodeString(new byte[]{}, 221));
            builder.append(stringStringEntry.getValue());
        }
        return builder.toString();
    }

    /**
     * byte 数组请求, 结果以字节数组返回
     * @param url        request url
     * @param data_bytes request bytes
     */
    public AdEvent postBytes(String url, byte[] data_bytes) {
        // Goes through executeWith, so the reply is kept as bytes rather than text.
        RequestBody body = RequestBody.create(
                MediaType.parse(StringDecoder2.decodeString(new byte[]{}, 89)),
                data_bytes);
        return executeWith(url, body);
    }

    /**
     * 字符串请求体的同步请求
     *
     * @param url     接口地址
     * @param content 请求体内容
     */
    public AdEvent postForm(String url, String content) {
        // Goes through execute, so the reply body is read as a string.
        RequestBody body = RequestBody.create(MediaType.parse(StringDecoder2.decodeString(new byte[]{}, 194)), content);
        return execute(url, body);
    }

    public AdEvent get(String url) {
        // Passing null makes buildQuery return the url as given.
        return getWithParams(url, null);
    }


    /**
     * byte 数组请求, 结果以字符串返回
     *
     * @param url
     */
    public AdEvent postBytesRaw(String url, byte[] data_bytes) {
        // Sends the same kind of byte body as postBytes, but through execute, so the reply comes
        // back as a string.
        RequestBody body = RequestBody.create(
                MediaType.parse(StringDecoder2.decodeString(new byte[]{}, 48)),
                data_bytes);
        return execute(url, body);
    }

    /**
     * 带回调的异步请求, 参数拼接到url
     *
     * @param url      url
     * @param entries  参数
     * @param callback 回调结果
     * @param content  传给请求构建器的字符串
     */
    public void enqueue(String url, Map<String, String> entries, HttpListener.ResponseCallback callback, String content) {
        try {
            //1构造request
            Request.Builder request = new Request.Builder();
            //2 添加到整个url对象里面
            request.url(buildQuery(url, entries));
            // The content string becomes the request's tag, not its body. The request stays a GET.
            request.tag(content);
            request.get();
            Request builderRequest = request.build();
            //3 创建call对象
            final AdEvent result = new AdEvent();
            // Returns at once. OkHttp runs one of the two callback methods later on its own
            // thread, not the caller's.
            client.newCall(builderRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger2.debugAlt(TAG, TextDecoder.decodeString(new byte[]{}, 74) + e.toString());
                    if (callback != null) {
                        // A failure reports errorCode (-1) and the exception message, with no body
                        // set.
                        result.setCode(errorCode);
                        result.setMessage(e.getMessage());
                        callback.onResponse(result);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Logger2.debugAlt(TAG, StringDecoder2.decodeString(new byte[]{}, 139) + response.toString());
                    if (callback != null) {
                        result.setCode(response.code());
                        result.setMessage(response.message());
                        // Reading the body here consumes it, so it can be read only once.
                        result.setBody(response.body().string());
                        callback.onResponse(result);
                    }
                }
            });
        } catch (Exception e) {
            // Errors thrown while building the request are only printed, and the callback is never
            // called.
            e.printStackTrace();
        }
    }

    /**
     * 带参的同步请求, 参数采用HashMap传递
     *
     * @param url     url
     * @param entries 参数
     * @return 请求结果
     */
    public AdEvent getWithParams(String url, Map<String, String> entries) {

        //1 创建request
        Request.Builder request = new Request.Builder();
        //2 构造url
        request.url(buildQuery(url, entries));
        request.get();
        Request builderRequest = request.build();
        //3 创建结果对象
        final AdEvent result = new AdEvent();
        //4 执行任务
        try {
            // Blocks the calling thread. If an exception occurs, the partly filled result is still
            // returned. For example, when reading the body fails, the code and message are already
            // set.
            Response responce = client.newCall(builderRequest).execute();
            result.setCode(responce.code());
            result.setMessage(responce.message());
            result.setBody(responce.body().string());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 同步执行带请求体的请求, 结果以字符串返回
     *
     * @param url
     * @param entity RequestBody
     */
    public AdEvent execute(String url, RequestBody entity) {
        // Logs the url and the body's toString before sending the POST.
        Logger2.debugAlt(TAG, StringDecoder2.decodeString(new byte[]{}, 188) + url + StringDecoder2.decodeString(new byte[]{}, 17) + entity.toString());
        //1创建Request
        Request.Builder request = new Request.Builder();
        //2包装参数
        request.url(url);
        //3设置进去
        request.post(entity);
        //4构建request
        Request builderRequest = request.build();
        final AdEvent result = new AdEvent();
        try {
            Response response = client.newCall(builderRequest).execute();
            result.setCode(response.code());
            result.setMessage(response.message());
            result.setBody(response.body().string());
        } catch (Exception e) {
            // Failures are only logged, and the result is returned with whatever fields were set
            // before the error.
            Logger2.debugMessage(TAG, e.getMessage());
        }
        return result;
    }


    /**
     * 同步执行带请求体的请求, 结果以字节数组返回
     *
     * @param url
     * @param entity RequestBody
     */
    public AdEvent executeWith(String url, RequestBody entity) {
        Logger2.debugAlt(TAG, TextDecoder.decodeString(new byte[]{}, 78) + url + StringDecoder2.decodeString(new byte[]{}, 144) + entity.toString());
        //1创建Request
        Request.Builder request = new Request.Builder();
        //2包装参数
        request.url(url);
        //3设置进去
        request.post(entity);
        //4构建request
        Request builderRequest = request.build();
        final AdEvent result = new AdEvent();
        try {
            Response response = client.newCall(builderRequest).execute();
            result.setCode(response.code());
            result.setMessage(response.message());
            // Stores the reply with setBytes instead of setBody, so callers of postBytes must read
            // the bytes field.
            result.setBytes(response.body().bytes());
        } catch (Exception e) {
            Logger2.debugMessage(TAG, e.getMessage());
        }
        return result;
    }
}
