package app.analytics.sdk.support.service.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;

/** The analytics module as the Application starts it and the activities report to it. */
public interface AnalyticsService {

    void applicationAttachBaseContext(Application application, Context context);

    void applicationOnCreate(Application application);

    void init(Context context);

    void ensureInstance();

    void activityOnCreate(Activity activity);

    void activityOnResume(Activity activity);

    void activityOnPause(Activity activity);

    void event(Context context, String id, HashMap<String, String> params);
}
