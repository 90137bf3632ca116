package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Part of the stand-in for the MiMo mediation SDK (no counterpart there): the plain placeholder creative that
 * the stand-in ad classes load and draw. A grey block saying "AD" (tag "mm_ad") reports clicks; a dark
 * "Close" button (tag "mm_close") closes it. Callbacks come later on the main thread, as from a network.
 */
public final class MMPlaceholder {

    public static final String TITLE = "Placeholder ad";

    private MMPlaceholder() {
    }

    public static FrameLayout view(Context context, View.OnClickListener click, View.OnClickListener close) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTag("mm_ad");
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(click);
        root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (close != null) {
            TextView button = new TextView(context);
            button.setText("Close");
            button.setTag("mm_close");
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(Color.DKGRAY);
            button.setOnClickListener(close);
            root.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return root;
    }

    public static void remove(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
