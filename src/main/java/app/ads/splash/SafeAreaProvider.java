package app.ads.splash;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;

import app.cache.store.io.store.CutoutProvider;

/** A device maker's notch: whether the device has one and the insets it takes from the screen. */
public abstract class SafeAreaProvider extends CutoutProvider {

    public abstract boolean isSupported(Context context);

    public Rect getSafeArea(Context context) {
        return new Rect();
    }

    // The notch sits on the top edge in portrait and on the left edge in landscape
    public Rect toRect(Context context, int size) {
        boolean portrait = context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        return portrait ? new Rect(0, size, 0, 0) : new Rect(size, 0, 0, 0);
    }

    @Override
    public boolean hasCutout(Activity activity) {
        return isSupported(activity);
    }

    @Override
    public Rect windowRect(Activity activity) {
        return getSafeArea(activity);
    }
}
