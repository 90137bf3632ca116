package adsdk.lib.base.core.display;

import android.content.Context;

/** Screen size helpers. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
