/*
 * Implements the AdManager service by forwarding each application and activity lifecycle callback,
 * and init, to the single SplashAdView instance. All state lives in that shared object rather than
 * here. Arguments pass through unchanged, and SplashAdView sees the calls in whatever order the
 * host invokes them.
 */
package app.pay.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.razerdp.annotations.modules.ServiceImpl;

import app.pay.common.service.ad.order.AdManager;

@ServiceImpl
public class AdEntry implements AdManager{

    @Override
    public void warmUp() {
        // Only obtains the instance and discards it, so the singleton is created before the first
        // real callback arrives.
        SplashAdView.getInstance();
    }

    @Override
    public void activityOnCreate(Activity activity) {
        SplashAdView.getInstance().activityOnCreate(activity);
    }

    @Override
    public void activityOnPause(Activity activity) {
        SplashAdView.getInstance().activityOnPause(activity);
    }

    @Override
    public void activityOnResume(Activity activity) {
        SplashAdView.getInstance().activityOnResume(activity);
    }

    @Override
    public void activityOnNewIntent(Intent intent) {
        SplashAdView.getInstance().activityOnNewIntent(intent);
    }

    @Override
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SplashAdView.getInstance().activityOnActivityResult(activity,requestCode,resultCode,data);
    }

    @Override
    public void init(Context applicationContext) {
        SplashAdView.getInstance().init(applicationContext);
    }

    @Override
    public void applicationOnCreate(Application application) {
        SplashAdView.getInstance().applicationOnCreate(application);
    }

    @Override
    public void applicationAttachBaseContext(Application application, Context base) {
        SplashAdView.getInstance().applicationAttachBaseContext(application,base);
    }
}
