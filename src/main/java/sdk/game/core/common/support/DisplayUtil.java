package sdk.game.core.common.support;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
