package sdk.game.bridge.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.TreeMap;

import sdk.game.core.core.config.ConfigStore;

/** A dialog over the game that lists the configuration the game runs with, for testers. */
public class DebugPanel {

    private static final DebugPanel INSTANCE = new DebugPanel();

    private static WeakReference<Activity> host = new WeakReference<>(null);

    public static DebugPanel getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        host = new WeakReference<>(activity);
    }

    // The hidden debug corner of the game activity opens the panel through this (class and method from the config)
    public void show(Activity activity) {
        attach(activity);
        show();
    }

    public void show() {
        Activity activity = host.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        StringBuilder text = new StringBuilder(activity.getPackageName()).append('\n');
        Map<String, ?> config = activity.getSharedPreferences(ConfigStore.FILE, Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : new TreeMap<>(config).entrySet()) {
            text.append(entry.getKey()).append(" = ").append(entry.getValue()).append('\n');
        }
        new AlertDialog.Builder(activity).setTitle("Debug").setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }
}
