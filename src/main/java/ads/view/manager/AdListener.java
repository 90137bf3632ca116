package ads.view.manager;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

/** Where an ad is shown: the activity it shows over, which takes in the views of in-window ads. */
public class AdListener {

    private final WeakReference<Activity> activity;

    public AdListener(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }

    // puts an ad's container on the activity's screen; the key names the place
    public void attach(View view, String key) {
        Activity host = activity.get();
        if (host != null) {
            host.addContentView(view, view.getLayoutParams());
        }
    }
}
