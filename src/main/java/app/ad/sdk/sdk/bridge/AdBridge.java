package app.ad.sdk.sdk.bridge;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Ties the ad layer to the game activity: deeplinks aimed at that activity go to the game. */
public final class AdBridge {

    private static final AdBridge INSTANCE = new AdBridge();

    private WeakReference<Activity> target = new WeakReference<>(null);

    private AdBridge() {
    }

    public static AdBridge getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        target = new WeakReference<>(activity);
    }

    public String getTargetActivityName() {
        Activity activity = target.get();
        return activity == null ? "" : activity.getClass().getName();
    }
}
