package sdk.ads.base.core.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

/** Unit conversions and orientation for the ad views. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    // pixels to a text size in sp
    public static float getScale(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
