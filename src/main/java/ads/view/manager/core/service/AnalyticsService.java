package ads.view.manager.core.service;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/** The screen size the ad views are laid out in, in pixels. */
public final class AnalyticsService {

    private final DisplayMetrics metrics;

    private AnalyticsService(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static AnalyticsService getService(Context context) {
        return new AnalyticsService(context);
    }

    public static AnalyticsService getInstance(Context context) {
        return new AnalyticsService(context);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }

    public int getWidth() {
        return metrics.widthPixels;
    }

    public int getHeight() {
        return metrics.heightPixels;
    }

    // a banner is as wide as the given side, at most as wide as the activity
    public static int measureWidth(Activity activity, int side) {
        return Math.min(side, activity.getResources().getDisplayMetrics().widthPixels);
    }
}
