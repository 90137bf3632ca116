/*
 * Implements AnalyticsService by forwarding every call, with its arguments unchanged, to the
 * object returned by AnalyticsHub.getInstance(). It holds no state, so any ordering between init,
 * the application callbacks and the activity callbacks is whatever the hub requires.
 */
package app.analytics.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.zenlebex.analytics.AnalyticsHub;
import com.razerdp.annotations.modules.ServiceImpl;

import java.util.HashMap;

import app.analytics.sdk.support.service.api.AnalyticsService;

/**
 * {@link AnalyticsService} 的实现，所有方法直接委托给 {@link AnalyticsHub}。
 */
@ServiceImpl
public class AnalyticsServiceImpl implements AnalyticsService {
    @Override
    public void applicationAttachBaseContext(final Application application, final Context context) {
        AnalyticsHub.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void activityOnCreate(final Activity activity) {
        AnalyticsHub.getInstance().activityOnCreate(activity);
    }

    @Override
    public void activityOnResume(final Activity activity) {
        AnalyticsHub.getInstance().activityOnResume(activity);
    }

    @Override
    public void applicationOnCreate(final Application application) {
        AnalyticsHub.getInstance().applicationOnCreate(application);
    }

    @Override
    public void activityOnPause(final Activity activity) {
        AnalyticsHub.getInstance().activityOnPause(activity);
    }

    @Override
    public void event(final Context context, final String eventId, final HashMap<String, String> params) {
        AnalyticsHub.getInstance().event(context, eventId, params);
    }

    @Override
    public void ensureInstance() {
        // The returned hub is discarded; the method only reaches getInstance without invoking any
        // hub method.
        AnalyticsHub.getInstance();
    }

    @Override
    public void init(final Context context) {
        // init receives a plain Context, unlike applicationOnCreate, which needs the Application.
        AnalyticsHub.getInstance().init(context);
    }
}
