package sdk.platform.sdk.account;

import com.device.info.DeviceInfo;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import sdk.core.module.support.net.HttpRequester;
import sdk.game.bridge.AdEvent;
import sdk.game.core.common.util.MainThread;
import sdk.game.core.core.config.ConfigStore;

/**
 * The real-name service: sends a form to the real-name server, whose base URL is the setting {@link #SERVER},
 * and hands the answer (code, message, type) back on the main thread; the game gets the whole answer as
 * AdEvent 24 (empty when the server cannot be reached).
 */
public final class RealNameManager {

    public static final String SERVER = "realname_server";

    public interface RegisterCallback {
        void onResult(int code, String message, int type);
    }

    private static final RealNameManager INSTANCE = new RealNameManager();

    private RealNameManager() {
    }

    public static RealNameManager getRealNameService() {
        return INSTANCE;
    }

    public static String url(String path) {
        return ConfigStore.getInstance().get(SERVER) + path;
    }

    public void register(String name, String password, String phone, String idCard, RegisterCallback callback) {
        send("register", form("name", name, "password", password, "phone", phone, "idCard", idCard,
                "device", DeviceInfo.readStoredId()), callback);
    }

    public void certify(String type, String json, RegisterCallback callback) {
        send("certify", form("type", type, "json", json), callback);
    }

    private static String form(String... pairs) {
        JSONObject form = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                form.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException ignored) {
        }
        return form.toString();
    }

    private void send(String path, String body, RegisterCallback callback) {
        HttpRequester.call(url(path), body).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer("", -1, String.valueOf(e.getMessage()), 0, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                try {
                    JSONObject json = new JSONObject(text);
                    answer(text, json.getInt("code"), json.optString("message"), json.optInt("type"), callback);
                } catch (JSONException e) {
                    answer(text, -1, text, 0, callback);
                }
            }
        });
    }

    private static void answer(String text, int code, String message, int type, RegisterCallback callback) {
        MainThread.run(() -> {
            EventBus.getDefault().post(new AdEvent(24, text));
            callback.onResult(code, message, type);
        });
    }
}
