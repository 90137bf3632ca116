package sdk.game.bridge;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.Iterator;

import app.cache.store.io.net.StringDecoder;
import sdk.game.core.core.config.ConfigStore;

/**
 * The one way to the game's own server: an action and its parameters go as a JSON body to
 * {@code <host>/<action>} through the project's HTTP client, on the task pool. The host is the config value
 * {@link #HOST_KEY}. Status (200, or -1 when the server cannot be reached) and body come back to an
 * {@link Answer}; {@link #ask} also keeps the answer's values in the {@link ConfigStore} and posts it to the
 * game as the {@link AdEvent} of its code.
 */
public final class GameServer {

    public static final String HOST_KEY = "host_url";

    public interface Answer {
        void onAnswer(int status, String body);
    }

    private GameServer() {
    }

    public static String host() {
        return ConfigStore.getInstance().get(HOST_KEY);
    }

    /** Sends {@code action} with the parameters given as name, value, name, value ... */
    public static void call(final String action, final Answer answer, Object... params) {
        final JSONObject json = new JSONObject();
        try {
            json.put("action", action);
            for (int i = 0; i + 1 < params.length; i += 2) {
                json.put(String.valueOf(params[i]), params[i + 1]);
            }
        } catch (JSONException ignore) {
        }
        app.cache.store.io.pool.StringDecoder2.getInstance().post(() -> {
            app.cache.store.io.net.AdEvent result = StringDecoder.getInstance().postForm(host() + "/" + action, json.toString());
            answer.onAnswer(result.statusCode(), result.body());
        });
    }

    /** Sends {@code action}; its answer is kept as config values and reaches the game as AdEvent {@code code}. */
    public static void ask(final int code, final String action, Object... params) {
        call(action, (status, body) -> {
            if (status == HttpURLConnection.HTTP_OK) {
                keep(action, body);
            }
            EventBus bus = EventBus.getDefault();
            switch (code) {
                case 4:
                    bus.post(new AdEvent(code, action, status));
                    break;
                case 6:
                    bus.post(new AdEvent(code, fields(body, "num", "coins")));
                    break;
                case 13:
                    bus.post(new AdEvent(code, String.valueOf(status), body));
                    break;
                case 14:
                    bus.post(status == HttpURLConnection.HTTP_OK ? new AdEvent(code, fields(body, "state", "title", "msg"))
                            : new AdEvent(code, String.valueOf(false), "", String.valueOf(status)));
                    break;
                case 16:
                    bus.post(new AdEvent(code, fields(body, "url", "time")));
                    break;
                case 17:
                    bus.post(new AdEvent(code, body));
                    break;
                case 23:
                    bus.post(new AdEvent(code, value("uid"), status == HttpURLConnection.HTTP_OK ? 0 : 1, body));
                    break;
                case 9:
                    if (status == HttpURLConnection.HTTP_OK) {
                        bus.post(new AdEvent(code));
                    }
                    break;
                case 27:
                    bus.post(new AdEvent(code, status == HttpURLConnection.HTTP_OK));
                    break;
                case -1:
                    break;
                default:
                    bus.post(new AdEvent(code, status, action, body));
            }
        }, params);
    }

    // The whole answer under the action's name, and each of its values under its own name
    private static void keep(String action, String body) {
        ConfigStore store = ConfigStore.getInstance();
        store.put(action, body);
        try {
            JSONObject json = new JSONObject(body);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                store.put(key, json.optString(key));
            }
        } catch (JSONException ignore) {
        }
    }

    // The answer's values under the given names ("" where it has none), as the game's handler takes them
    private static Object[] fields(String body, String... names) {
        Object[] values = new Object[names.length];
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        for (int i = 0; i < names.length; i++) {
            values[i] = json.optString(names[i]);
        }
        return values;
    }

    public static String value(String key) {
        return ConfigStore.getInstance().get(key);
    }

    public static int number(String key) {
        try {
            return Integer.parseInt(value(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
