package app.core.base.kit.dimen;

import android.content.Context;
import android.util.TypedValue;

/** Dimension conversion. */
public final class DimenUtils {

    private DimenUtils() {
    }

    // dp to px
    public static float dimension(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
