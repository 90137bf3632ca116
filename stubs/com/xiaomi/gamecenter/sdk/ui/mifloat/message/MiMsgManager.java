package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewUtils;

/** Stand-in for the game-centre SDK's float message manager: a marquee line at the top of the current activity. */
public final class MiMsgManager {

    private static final MiMsgManager INSTANCE = new MiMsgManager();
    private Activity activity;
    private TextView marquee;

    public static MiMsgManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void showMarquee(String text) {
        if (activity == null) {
            return;
        }
        marquee = new TextView(activity);
        marquee.setSingleLine(true);
        marquee.setSelected(true);
        marquee.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        marquee.setBackgroundColor(Color.argb(160, 0, 0, 0));
        marquee.setTextColor(Color.WHITE);
        marquee.setText(text);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(marquee, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
    }

    public void clearMarquee() {
        FloatViewUtils.removeFromParent(marquee);
        marquee = null;
    }
}
