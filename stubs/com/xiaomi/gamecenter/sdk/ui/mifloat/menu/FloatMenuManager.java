package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;

/** Stand-in for the game-centre SDK's float menu: a panel beside the ball showing the latest message. */
public final class FloatMenuManager {

    private static final FloatMenuManager INSTANCE = new FloatMenuManager();
    private MiMsgEntity message;

    public static FloatMenuManager getInstance() {
        return INSTANCE;
    }

    public void update(MiMsgEntity message) {
        this.message = message;
    }

    public void release() {
        message = null;
    }

    public View getMenuView(Context context) {
        TextView menu = new TextView(context);
        menu.setBackgroundColor(Color.WHITE);
        menu.setTextColor(Color.BLACK);
        menu.setGravity(Gravity.CENTER);
        menu.setText(message != null && message.getMarqueeMsg() != null ? message.getMarqueeMsg() : "");
        return menu;
    }
}
