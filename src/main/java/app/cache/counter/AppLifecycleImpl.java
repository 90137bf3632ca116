/*
 * Forwards application and activity lifecycle callbacks, one to one, to the FeedAdLoader
 * singleton. The class is marked as a service implementation of MainThread, so whatever dispatches
 * that interface decides the order of these calls. Each callback fetches the loader through
 * getInstance on every call instead of holding a reference.
 */
package app.cache.counter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.cache.common.core.module.lifecycle.MainThread;

@ServiceImpl
public class AppLifecycleImpl implements MainThread {
    @Override
    public void ensureInstance(){
        // Only touches the singleton so that it exists before later callbacks; the returned
        // instance is discarded.
        FeedAdLoader.getInstance();
    }

    @Override
    public void init2(Context original){
        FeedAdLoader.getInstance().init();
    }



    @Override
    public void attachBaseContext(Application application,Context original){
        FeedAdLoader.getInstance().applicationAttachBaseContext(application,original);
    }

    @Override
    public void onApplicationCreated(Application application){
        FeedAdLoader.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        FeedAdLoader.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        FeedAdLoader.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        FeedAdLoader.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        FeedAdLoader.getInstance().activityOnDestroy(activity);
    }
}
