package ads.sdk.common.util.view;

import android.view.View;
import android.view.ViewGroup;

/** Takes ad views off the screen. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // empties an ad container and takes it off the screen
    public static void destroy(ViewGroup group) {
        if (group != null) {
            group.removeAllViews();
            removeView(group);
        }
    }
}
