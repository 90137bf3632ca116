/*
 * Returns the screen size in pixels from the activity's display metrics, and 0 for a null
 * activity.
 */
package app.core.common.util;

import android.app.Activity;

public class ScreenUtils {

    public static int getScreenWidth(Activity context){
        return context == null ? 0: context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity context){
        return context == null ? 0: context.getResources().getDisplayMetrics().heightPixels;
    }
}
