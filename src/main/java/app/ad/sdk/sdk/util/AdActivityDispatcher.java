package app.ad.sdk.sdk.util;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Passes the game activity's lifecycle, new intents and activity results to the parts registered for them. */
public final class AdActivityDispatcher {

    public interface Listener {
        default void onCreate(Activity activity) {
        }

        default void onResume(Activity activity) {
        }

        default void onPause(Activity activity) {
        }

        default void onNewIntent(Activity activity, Intent intent) {
        }

        default void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }
    }

    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    private AdActivityDispatcher() {
    }

    public static void register(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void dispatchCreate(Activity activity) {
        for (Listener listener : LISTENERS) {
            listener.onCreate(activity);
        }
    }

    public static void dispatchResume(Activity activity) {
        for (Listener listener : LISTENERS) {
            listener.onResume(activity);
        }
    }

    public static void dispatchPause(Activity activity) {
        for (Listener listener : LISTENERS) {
            listener.onPause(activity);
        }
    }

    public static void dispatchNewIntent(Activity activity, Intent intent) {
        for (Listener listener : LISTENERS) {
            listener.onNewIntent(activity, intent);
        }
    }

    public static void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (Listener listener : LISTENERS) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
