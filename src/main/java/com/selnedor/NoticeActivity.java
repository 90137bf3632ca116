/*
 * Shows a small notice window pinned to the top of the screen with text taken from the launching
 * intent. It closes when the view with id ca0 is tapped or when a touch lands outside the window.
 * onCreate reads the orientation from GameConfig and sets the window flags and position before
 * super.onCreate and setContentView. It then fills the message view, restyles it in landscape, and
 * records a tracking event. getStatusBarHeight supplies the top offset for non-landscape layouts.
 */
package com.selnedor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ss.hdxxx.mi.R;

import adsdk.base.base.core.core.StringDecoder;
import adsdk.base.base.core.core.StringDecoder2;
import adsdk.lib.base.core.display.ScreenUtils;
import adsdk.lib.base.core.util.BytesHelper;
import sdk.game.core.common.util.Logger2;
import sdk.game.core.core.bridge.GameConfig;

public class NoticeActivity extends Activity {

    public TextView messageView;
    public String messageText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // skip the orientation request on API 26-27 when targeting API 28 or higher
        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        int orientation = GameConfig.getInstance().getOrientation();
        if (targetSdkVersion >= Build.VERSION_CODES.P) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Logger2.info(StringDecoder.decodeString(new byte[]{}, 238), StringDecoder2.decodeString(new byte[]{}, 160));
            } else {
                setRequestedOrientation(orientation);
            }
        } else {
            // Targets below P always request the GameConfig orientation. For a target of 28 or
            // higher, API 27 only logs and requests nothing, while API 29 requests it.
            setRequestedOrientation(orientation);
        }

        // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it, and
        // FLAG_WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE to this activity. onTouchEvent needs
        // both flags to dismiss on an outside tap.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.TOP;
        attributes.horizontalMargin = 0;
        // Stays 0 in landscape, so the window sits flush with the top edge. Otherwise it becomes
        // the status bar height, which pushes the window just below the bar.
        int statusBarHeight = 0;

        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //横屏上下边框
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.verticalMargin = 0;

        } else {
            statusBarHeight = getStatusBarHeight();
        }

        // With Gravity.TOP, y is an offset down from the top edge.
        attributes.y = statusBarHeight;
        window.setAttributes(attributes);
        // The window attributes are all applied before super.onCreate and setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mig);
        findViewById(R.id.ca0).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // If the extra is absent, messageText is null and the view shows no text.
        messageText = getIntent().getStringExtra(StringDecoder.decodeString(new byte[]{}, 40));

        messageView = findViewById(R.id.phd);
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            Logger2.verbose(StringDecoder.decodeString(new byte[]{}, 221), StringDecoder.decodeString(new byte[]{}, 186));
            // Landscape uses 10sp left-aligned text at full width, with 10dp side margins and a
            // 2dp top margin. These RelativeLayout params replace the ones from the layout file.
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            messageView.setGravity(Gravity.LEFT);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = ScreenUtils.dpToPx(this,10);
            lp.rightMargin = ScreenUtils.dpToPx(this,10);
            lp.topMargin = ScreenUtils.dpToPx(this,2);
            messageView.setLayoutParams(lp);
        }
        messageView.setText(messageText);

        /*
        通知激活上传埋点
         */
        BytesHelper.track(StringDecoder2.decodeString(new byte[]{}, 59), StringDecoder2.decodeString(new byte[]{}, 127), true);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE arrives only because FLAG_WATCH_OUTSIDE_TOUCH was set in onCreate. Other
        // events fall through to the default handling.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public int getStatusBarHeight() {
        int result = 0;
        try {
            int resourceId = getResources().getIdentifier(StringDecoder.decodeString(new byte[]{}, 79), StringDecoder.decodeString(new byte[]{}, 165), StringDecoder2.decodeString(new byte[]{}, 171));
            // getIdentifier returns 0 when nothing matches, which leaves result at 0 and gives no
            // offset.
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            // Any exception falls back to 30dp converted to pixels, for example 90px at a density
            // of 3.0.
            result = ScreenUtils.dpToPx(this, 30);
        }
        return result;
    }
}
