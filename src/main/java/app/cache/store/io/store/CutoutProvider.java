package app.cache.store.io.store;

import android.app.Activity;
import android.graphics.Rect;

/** A device maker's notch API; the default is a device without a notch. */
public class CutoutProvider {

    public boolean hasCutout(Activity activity) {
        return false;
    }

    public Rect windowRect(Activity activity) {
        return new Rect();
    }
}
