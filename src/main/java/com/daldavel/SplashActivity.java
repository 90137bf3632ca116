/*
 * Hosts an ad screen launched with an encoded parameter string in its intent, and closes itself
 * when the matching ad is closed or a splash ad fails. onCreate parses the parameters, reports
 * them to AdManager and registers a listener on the shared FeedAdLoader, which onDestroy clears
 * again. From the second onResume on, the window background is made transparent and hidden
 * Activity methods are called by reflection on the activity's options.
 */
package com.daldavel;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.qq.e.base.IInApp;
import com.ss.hdxxx.mi.R;

import java.lang.reflect.Method;
import java.util.HashMap;

import sdk.common.util.text.codec.StringDecoder;
import sdk.common.util.text.codec.TextDecoder;
import ad.sdk.view.manager.AdManager;
import ad.view.manager.model.AdRequest;
import app.platform.common.context.activity.ActivityProvider;
import sdk.core.ads.api.AdType;
import sdk.core.ads.api.FeedAdLoader;
import sdk.core.ads.util.ParamParser;

public class SplashActivity extends Activity implements IInApp {

    /**
     * Lets onResume skip the first resume, which follows onCreate, so the background is only
     * cleared on later resumes.
     */
    public boolean firstResume = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z3b);
        Intent intent = getIntent();
        if (intent != null) {
            // The extra key is decoded at run time; when ParamParser returns null the activity
            // closes before anything is tracked or registered.
            String params = intent.getStringExtra(StringDecoder.decodeString(new byte[]{}, 160));
            HashMap<String, String> paramMap = ParamParser.parseParams(params);
            if (paramMap == null) {
                finish();
                return;
            }
            // The parsed map must hold a decimal integer under the decoded key, or
            // Integer.parseInt throws and onCreate does not complete; this id selects which ad's
            // close event ends the activity.
            final int targetId = Integer.parseInt(paramMap.get(TextDecoder.decodeString(new byte[]{}, 74)));
            AdManager.getInstance().track(params);
            // FeedAdLoader is a singleton with a single listener slot, so this replaces whatever
            // listener was set before; onDestroy sets it back to null.
            FeedAdLoader.getInstance().setListener(new FeedAdLoader.Listener() {
                @Override
                public void onLoaded(AdRequest record) {

                }

                @Override
                public void onError(AdRequest record, AdType type, ActivityProvider provider) {
                    // Only an error for a splash-type ad closes the screen; errors for other ad
                    // types are ignored.
                    if (type == AdType.TYPE_SPLASH) {
                        finish();
                    }
                }

                @Override
                public void onEvent(AdRequest record, int event) {
                    // A close event for any other ad id leaves the activity open.
                    if (event == AdRequest.EVENT_CLOSE && record.getId() == targetId) {
                        SplashActivity.this.finish();
                    }
                }

                @Override
                public void onClick(AdRequest record) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the shared loader would keep calling into, and holding, a destroyed
        // activity.
        FeedAdLoader.getInstance().setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) {
            clearWindowBackground(this);
        } else {
            firstResume = false;
        }
    }

    /**
     * Every failure is caught and printed, and the first two stages return early, so no later
     * reflective call runs after an earlier one fails.
     */
    public final void clearWindowBackground(final Activity activity) {
        try {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            activity.getWindow().getDecorView().setBackground(null);
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        String optionsMethodName = TextDecoder.decodeString(new byte[]{}, 60);
        Object options;
        Class<?> matchedClass;
        try {
            // A no-argument method declared on Activity is looked up by its decoded name, and its
            // return value is kept as the options passed on below.
            Method optionsMethod = Activity.class.getDeclaredMethod(optionsMethodName);
            optionsMethod.setAccessible(true);
            options = optionsMethod.invoke(activity);
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            matchedClass = null;
            // If several nested classes match, the last one found is used; if none match,
            // matchedClass stays null.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains(TextDecoder.decodeString(new byte[]{}, 48))) {
                    matchedClass = clazz;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        String targetMethodName = TextDecoder.decodeString(new byte[]{}, 244);
        try {
            // The method is looked up with the matched nested class and ActivityOptions as
            // parameter types, then invoked with null for the first argument.
            Method targetMethod = Activity.class.getDeclaredMethod(targetMethodName, matchedClass, ActivityOptions.class);
            targetMethod.setAccessible(true);
            targetMethod.invoke(activity, null, options);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
