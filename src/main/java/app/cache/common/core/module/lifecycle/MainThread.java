package app.cache.common.core.module.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** A module that follows the application and activity lifecycle (the usage counters). */
public interface MainThread {

    void ensureInstance();

    void attachBaseContext(Application application, Context original);

    void onApplicationCreated(Application application);

    void init2(Context original);

    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);
}
