package ads.view.core.tracking;

import android.view.View;

import sdk.game.core.common.util.Logger2;

/** Follows an ad's media view on screen: logs when it is attached and when it leaves. */
public final class ViewTracker {

    private ViewTracker() {
    }

    public static void track(View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Logger2.debug("ViewTracker", "media shown " + v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Logger2.debug("ViewTracker", "media gone " + v);
            }
        });
    }
}
