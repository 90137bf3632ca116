/*
 * Shows a full-width, vertically centered exit prompt with two buttons. One button hands off to
 * FeedAdLoader's application exit and leaves this activity open; the other finishes it. Before the
 * layout is inflated, onCreate applies SdkManager's orientation and registers the activity with
 * SdkManager, and back presses and touches that reach the activity itself are ignored.
 */
package com.cysarel;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ss.hdxxx.mi.R;

import sdk.core.base.base.config.SdkManager;
import sdk.game.bridge.FeedAdLoader;

public class ExitDialogActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // the confirm button: the closing dialog comes up over this one
        if (v.getId() == R.id.jsd) {
            // Returns right away so this activity is not finished here, and the exit flow is left
            // to FeedAdLoader.
            FeedAdLoader.getInstance().applicationExit();
            return;
        }
        if (v.getId() == R.id.mpv || v.getId() == R.id.jsd) {
            finish();
        }
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The SDK orientation is applied on every API level except 26 (Android 8.0), always before
        // super.onCreate.
        if (Build.VERSION.SDK_INT != VERSION_CODES.O) {
            setRequestedOrientation(SdkManager.getInstance().getOrientation());
        }
        SdkManager.getInstance().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ez2);
        findViewById(R.id.mpv).setOnClickListener(this);
        findViewById(R.id.jsd).setOnClickListener(this);
        // Runs after setContentView so the window ends up at full width and content height,
        // centered.
        windowSetLayout();
    }

    private void windowSetLayout() {
        //设置对话框大小
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }


    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Returning false leaves touches on the activity itself unconsumed, so nothing happens on
        // them.
        return false;
    }


    /**
     * Empty and without calling super, so the back key does not close the prompt.
     */
    @Override
    public void onBackPressed() {

    }
}
