/*
 * Sends HTTP requests through HttpURLConnection with fixed connect and read timeouts, and returns
 * the response body as a string. Map-based requests go through doRequest, which uses buildQuery to
 * URL-encode the map and can append a signature computed by signParams. Depending on the method
 * string, the query is either appended to the URL or written as the request body. postBytes
 * instead writes a raw byte array along with headers taken from ConfigManager, NetworkUtils and
 * AppContext. isUrlReachable probes a URL and follows redirects by hand. Failures inside the
 * request blocks are logged and turned into a null result rather than thrown.
 */
package com.xiaomi.onetrack.network;

import android.text.TextUtils;

import com.xiaomi.ad.common.io.IoUtils;
import com.xiaomi.onetrack.crypto.ConfigManager;
import com.xiaomi.onetrack.crypto.HashUtils;
import com.xiaomi.onetrack.receiver.AppContext;
import com.xiaomi.onetrack.util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import obfuscation.strings.strings.decoder.decoder.StringDecoder;
import obfuscation.strings.strings.decoder.decoder.StringDecoder2;

/**
 * 负责处理所有的 Http/Https 请求，包括 GET/POST
 */
public class HttpUtil {
    private static String TAG = StringDecoder2.decode(new byte[]{}, 77);
    public static final String ALPHA = StringDecoder2.decode(new byte[]{}, 246);

    public static final String BETA = StringDecoder.decode(new byte[]{}, 158);
    public static final String GAMMA = StringDecoder2.decode(new byte[]{}, 84);
    public static final String DELTA = StringDecoder.decode(new byte[]{}, 18);
    public static final String EPSILON = StringDecoder.decode(new byte[]{}, 41);
    /**
     * 10 000 ms to establish a connection and 15 000 ms for each read; every connection opened in
     * this class uses both.
     */
    public static final int CONNECT_TIMEOUT_MS = 10 * 1000;
    public static final int READ_TIMEOUT_MS = 15 * 1000;

    private static final String ZETA = StringDecoder.decode(new byte[]{}, 231);
    private static final String ETA = StringDecoder.decode(new byte[]{}, 56);
    /**
     * Caps the redirect hops isUrlReachable follows. Once this many have been followed, the URL is
     * reported as reachable without probing any further.
     */
    private static final int MAX_REDIRECTS = 3;
    private static final String THETA = StringDecoder2.decode(new byte[]{}, 51);
    private static final String IOTA = StringDecoder.decode(new byte[]{}, 149);
    private static final String KAPPA = StringDecoder.decode(new byte[]{}, 178);
    private static final String LAMBDA = StringDecoder.decode(new byte[]{}, 89);

    private HttpUtil() {
    }

    /**
     * 发送一个 POST 请求
     */
    public static String postForm(String url, Map<String, String> content) throws IOException {
        // The map is always signed here, so the request carries one more encoded pair than the map
        // holds.
        return postFormWithSign(url, content, true);
    }

    /**
     * 发送一个 POST 请求
     *
     * @param withSign 是否增加签名
     */
    public static String postFormWithSign(String url, Map<String, String> content, boolean withSign) throws IOException {
        // doRequest decides what to do by comparing this method string with its own constants. A
        // string that matches neither branch sends the request with HttpURLConnection's default
        // method and no query.
        return doRequest(StringDecoder.decode(new byte[]{}, 51), url, content, withSign);
    }

    /**
     * 发送一个 POST 请求
     */
    public static String postBytes(String url, byte[] content) throws IOException {
        // content.length is read before the try block, so a null array throws NullPointerException
        // straight to the caller instead of being logged.
        Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 230) + url + StringDecoder2.decode(new byte[]{}, 29) + content.length);
        String ret = null;
        OutputStream rout = null;
        InputStream rin = null;
        HttpURLConnection conn = null;

        try {
            URL httpUrl = new URL(url);
            conn = (HttpURLConnection) httpUrl.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setDoOutput(true);

            conn.setRequestMethod(StringDecoder.decode(new byte[]{}, 248));
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 124));
            // Element 1 of the id pair is sent as a header and also logged below, so getIdPair
            // must return at least two elements.
            String configId = ConfigManager.getInstance().getIdPair()[1];
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 223), configId);
            // Holds the client's current epoch time in milliseconds, taken when the request is
            // built.
            conn.setRequestProperty(StringDecoder2.decode(new byte[]{}, 229), Long.toString(System.currentTimeMillis()));
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 80), NetworkUtils.getNetType(AppContext.getContext()).toString());
            conn.setRequestProperty(StringDecoder2.decode(new byte[]{}, 182), AppContext.getAppInfo());
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 124));
            Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 90) + configId);

            // The body must be written before getResponseCode. Reading the code sends the request,
            // and the output stream cannot be used after that.
            rout = conn.getOutputStream();
            rout.write(content, 0, content.length);
            rout.flush();

            // The status is only logged. For error statuses, getInputStream throws IOException,
            // which the catch turns into a null return.
            int responseCode = conn.getResponseCode();
            rin = conn.getInputStream();
            byte[] temp = IoUtils.readStreamToBytes(rin);

            Logger2.debug(TAG, String.format(StringDecoder2.decode(new byte[]{}, 0), url, responseCode));

            ret = new String(temp, StringDecoder.decode(new byte[]{}, 195));
        } catch (IOException e) {
            Logger2.error(TAG, String.format(StringDecoder2.decode(new byte[]{}, 56),
                    url, e.getMessage()));
        } finally {
            // The finally block runs on both success and failure, so the streams and the
            // connection are released even when the catch returned nothing.
            IoUtils.closeQuietly(rin);
            IoUtils.closeQuietly(rout);
            IoUtils.disconnect(conn);
        }

        return ret;
    }

    /**
     * 发送一个 GET 请求
     */
    public static String get(String url) throws IOException {
        // Passes a null map, so buildQuery is never called and the withSign flag has no effect.
        // The URL is requested exactly as given.
        return getWithSign(url, null, false);
    }

    /**
     * 发送一个 GET 请求
     */
    public static String getWithParams(String url, Map<String, String> content) throws IOException {
        // Always signs, so even an empty map produces a query made up only of the signature pair.
        return getWithSign(url, content, true);
    }

    /**
     * 发送一个 GET 请求
     *
     * @param withSign 是否增加签名
     */
    public static String getWithSign(String url, Map<String, String> content, boolean withSign) throws IOException {
        return doRequest(StringDecoder2.decode(new byte[]{}, 252), url, content, withSign);
    }

    /**
     * 执行请求 GET 或者 POST
     *
     * @param withSign 是否增加签名
     * @return 请求的结果
     */
    private static String doRequest(String method, String url, Map<String, String> content, boolean withSign) {
        byte[] responseBytes = null;
        String ret = null;
        OutputStream rout = null;
        InputStream rin = null;
        HttpURLConnection conn = null;

        try {
            String reqUrl = url;
            String query = null;

            // A null map leaves query null, so no separator is appended to the URL and the body
            // branch below is skipped. An empty map gives an empty string, or the signature alone
            // when signing.
            if (content != null) {
                query = buildQuery(content, withSign);
            }

            // In this branch the query goes into the URL, joined by a separator, and no body is
            // written.
            if (StringDecoder.decode(new byte[]{}, 130).equals(method)) {
                if (query != null) {
                    reqUrl += StringDecoder.decode(new byte[]{}, 66) + query;
                }
            }

            URL httpUrl = new URL(reqUrl);
            conn = (HttpURLConnection) httpUrl.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);

            // Only the second branch writes a body, and only when a query exists. A null query
            // falls through with no method set and no body.
            if (StringDecoder.decode(new byte[]{}, 137).equals(method)) {
                conn.setRequestMethod(StringDecoder2.decode(new byte[]{}, 175));
            } else if (StringDecoder.decode(new byte[]{}, 90).equals(method)
                    && query != null) {
                conn.setRequestMethod(StringDecoder2.decode(new byte[]{}, 120));
                conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 218));
                conn.setDoOutput(true);
                byte[] body = query.getBytes(StringDecoder.decode(new byte[]{}, 37));
                rout = conn.getOutputStream();
                rout.write(body, 0, body.length);
                rout.flush();
            }

            // The request is actually sent here. Any failure from URL parsing, encoding,
            // connecting or reading is caught below and the method returns null.
            int responseCode = conn.getResponseCode();
            rin = conn.getInputStream();
            responseBytes = IoUtils.readStreamToBytes(rin);

            Logger2.debug(TAG, String.format(StringDecoder.decode(new byte[]{}, 231),
                    url, responseCode));

            ret = new String(responseBytes, StringDecoder2.decode(new byte[]{}, 149));
        } catch (java.lang.Exception e) {
            Logger2.error(TAG, StringDecoder.decode(new byte[]{}, 255), e);
        } finally {
            IoUtils.closeQuietly(rin);
            IoUtils.closeQuietly(rout);
            IoUtils.disconnect(conn);
        }

        return ret;
    }

    /**
     * 生成 GET 参数，参数的生成规则为：
     * 1. 遍历 content 中的键值对，然后最为字符串带入到 query 参数
     * 2. 若需要对请求内容进行签名，则在 query 最后附加签名结果
     */
    private static String buildQuery(Map<String, String> content, boolean withSign) {
        StringBuilder query = new StringBuilder();

        try {
            Iterator<Map.Entry<String, String>> iterator = content.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // TextUtils.isEmpty is true for both null and "", so entries with such keys are
                // dropped from the query. Their values are never encoded.
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }

                // A separator goes only between pairs, so the query has no leading separator. For
                // example, two kept entries give key1, join, value1, separator, key2, join,
                // value2.
                if (query.length() > 0) {
                    query.append(StringDecoder2.decode(new byte[]{}, 80));
                }

                query.append(URLEncoder.encode(entry.getKey(), StringDecoder.decode(new byte[]{}, 37)));
                query.append(StringDecoder2.decode(new byte[]{}, 48));
                // A null value is replaced by a fixed placeholder before encoding, so URLEncoder
                // never receives null.
                query.append(URLEncoder.encode(entry.getValue() == null ? StringDecoder.decode(new byte[]{}, 115) : entry.getValue(), StringDecoder.decode(new byte[]{}, 191)));
            }

            // The signature is computed over the whole map, not over the encoded query. signParams
            // applies its own empty-key skip and its own null handling.
            if (withSign) {
                String signValue = signParams(content);
                // When every key was skipped or the map is empty, no separator is added and the
                // signature pair stands alone.
                if (query.length() > 0) {
                    query.append(StringDecoder2.decode(new byte[]{}, 84));
                }

                query.append(URLEncoder.encode(StringDecoder2.decode(new byte[]{}, 183), StringDecoder2.decode(new byte[]{}, 145)));
                query.append(StringDecoder.decode(new byte[]{}, 162));
                query.append(URLEncoder.encode(signValue, StringDecoder.decode(new byte[]{}, 15)));
            }
        } catch (UnsupportedEncodingException e) {
            Logger2.error(TAG, StringDecoder2.decode(new byte[]{}, 157));
        }

        return query.toString();
    }

    /**
     * 对请求内容进行签名，使用了一个事先定好的字符串进行签名
     */
    public static String signParams(Map<String, String> content) {
        StringBuilder valueBuilder = new StringBuilder();
        if (content != null) {
            // Keys are sorted in natural String order, so the digest does not depend on the map's
            // iteration order.
            List<String> keys = new ArrayList<>(content.keySet());
            Collections.sort(keys);
            Iterator<String> iterator = keys.iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }

                // Each key and its value are concatenated with no delimiter. StringBuilder.append
                // writes a null value as the text "null". For example, {b=2, a=1} becomes "a1b2".
                valueBuilder.append(key);
                valueBuilder.append(content.get(key));
            }
        }

        // A fixed suffix is appended before hashing, so a null map hashes the suffix alone. The
        // result is the hex digest returned by HashUtils.digestHex.
        return HashUtils.digestHex(valueBuilder.append(StringDecoder2.decode(new byte[]{}, 92)).toString());
    }

    /**
     * 判断某个 URL 是否可以访问
     */
    public static boolean isUrlReachable(String path) {
        int respCode = 0;

        // An empty or null path is reported as reachable without any network call.
        if (TextUtils.isEmpty(path)) {
            Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 229));
            return true;
        }

        String redirected = path;
        HttpURLConnection conn = null;

        // retry counts the redirects followed so far. respCode starts at 0, so the first pass
        // skips the redirect step and probes the original path.
        int retry = 0;
        try {
            while (true) {
                if (retry >= MAX_REDIRECTS) {
                    Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, 228));
                    return true;
                }

                // the previous connection is still open here so its redirect header can be read
                if (respCode / 100 == 3) {
                    retry++;
                    // If the redirect header is missing, building the next URL fails, and the
                    // generic catch reports the URL as unreachable.
                    redirected = conn.getHeaderField(StringDecoder2.decode(new byte[]{}, 82));
                    Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 159) + redirected);
                }

                conn = (HttpURLConnection) new URL(redirected).openConnection();
                // Automatic redirects are turned off so that each hop is visible here and counts
                // against MAX_REDIRECTS.
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod(StringDecoder2.decode(new byte[]{}, 194));
                conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
                conn.setReadTimeout(READ_TIMEOUT_MS);

                respCode = conn.getResponseCode();
                Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, 34) + redirected + StringDecoder.decode(new byte[]{}, 153) + respCode);

                // Any status outside the 3xx and 5xx classes counts as reachable, including 4xx.
                // For example, 404 returns true.
                if (respCode / 100 != 5 && respCode / 100 != 3) {
                    return true;
                }

                // Only 5xx reaches this point and returns false. A 3xx status loops back to follow
                // the header.
                if (respCode / 100 != 3) {
                    return false;
                }
            }
        } catch (ProtocolException pe) {
            // A ProtocolException counts as reachable only when its message contains a fixed
            // marker. A missing message or any other message means unreachable.
            if (TextUtils.isEmpty(pe.getMessage())
                    || !pe.getMessage().contains(StringDecoder.decode(new byte[]{}, 95))) {
                return false;
            }
            Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 50));
            return true;
        } catch (java.lang.Exception e) {
            Logger2.error(TAG, StringDecoder2.decode(new byte[]{}, 143) + e.getMessage());
            return false;
        } finally {
            try {
                // Only the last connection opened is disconnected here, and any error during
                // disconnect is ignored so it cannot replace the result being returned.
                IoUtils.disconnect(conn);
            } catch (java.lang.Exception ignored) {
            }
        }
    }
}
