package app.pay.common.service.ad.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/** The pay module's service: the Application and the game activity hand it their hooks. */
public interface AdManager {

    void warmUp();

    void activityOnCreate(Activity activity);

    void activityOnPause(Activity activity);

    void activityOnResume(Activity activity);

    void activityOnNewIntent(Intent intent);

    void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void init(Context applicationContext);

    void applicationOnCreate(Application application);

    void applicationAttachBaseContext(Application application, Context base);
}
