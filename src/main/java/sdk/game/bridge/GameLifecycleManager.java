/*
 * Forwards a host activity's lifecycle callbacks to an AndroidX LifecycleRegistry and to the ad
 * SDK's AdActivityDispatcher. Create also sets the ad type to 4 and attaches AdBridge to the
 * activity. Resume and new-intent both run parseDeeplinkParams, which gathers intent extras and
 * data URI query parameters into a map passed to FeedAdLoader. Gaining window focus shows
 * AdPresenter unless FeedAdLoader's hide flag is 1, and back press opens FeedAdLoader's exit
 * prompt.
 */
package sdk.game.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.HashMap;
import java.util.Set;

import app.ad.sdk.sdk.bridge.AdBridge;
import app.ad.sdk.sdk.util.AdActivityDispatcher;
import app.ad.sdk.sdk.util.AdSettings;
import sdk.game.core.common.util.Logger2;
import app.ad.util.sdk.AdPresenter;
import app.sdk.sdk.util.util.TextDecoder;
import app.sdk.sdk.util.util.util.StringDecoder;

public class GameLifecycleManager {

    /**
     * Observers of getLifecycle see states in whatever order the host calls these forwarding
     * methods.
     */
    public LifecycleRegistry lifecycleRegistry;

    public GameLifecycleManager(LifecycleOwner lifecycleOwner) {
        lifecycleRegistry = new LifecycleRegistry(lifecycleOwner);
    }

    /**
     * Results reach only the ad dispatcher, since the registry has no matching event.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        AdActivityDispatcher.dispatchActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * The registry moves first, then the ad SDK is told, then the activity's current intent is
     * parsed, so deeplink params are read on every resume as well as at launch.
     */
    public void onResume(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        AdActivityDispatcher.dispatchResume(activity);
        Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 240));
        parseDeeplinkParams(activity.getIntent());
    }

    public void onPause(Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        AdActivityDispatcher.dispatchPause(activity);
    }

    /**
     * Takes no activity, so the ad dispatcher gets no start event, only the registry and a debug
     * log.
     */
    public void onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 76));
    }

    /**
     * Parses the new intent directly; activity.getIntent() still returns the old one on the next
     * resume unless the host calls setIntent.
     */
    public void onNewIntent(Activity activity, Intent intent) {
        AdActivityDispatcher.dispatchNewIntent(activity, intent);
        Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 160), TextDecoder.decode(new byte[]{}, 15) + intent);
        parseDeeplinkParams(intent);
    }

    /**
     * The bundle is unused; only the activity is passed on.
     */
    public void onCreate(Bundle bundle, Activity activity) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        AdActivityDispatcher.dispatchCreate(activity);
        AdSettings.setType(4);
        AdBridge.getInstance().attach(activity);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        int hideAdFlag = FeedAdLoader.getInstance().getHideAdFlag();
        // Any flag other than 1, e.g. 0 or 2, lets the ad show on each focus gain; losing focus
        // does nothing.
        if (hasFocus && hideAdFlag != 1) {
            AdPresenter.getInstance().show();
        }
    }

    /**
     * Destroy and stop reach only the registry, not the ad dispatcher.
     */
    public void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    // Back goes to the SDK only: it asks the player whether to leave the game
    public void onBackPressed() {
        FeedAdLoader.getInstance().openExitGame();
    }

    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Collects the intent extras and the data URI's query parameters as deeplink params
     * when the intent targets the configured component.
     *
     * @param intent the intent containing deeplink data
     */
    public final void parseDeeplinkParams(Intent intent) {
        if (intent == null) {
            return;
        }
        ComponentName componentName = intent.getComponent();
        // Only explicit intents whose class name contains the target name are parsed; an intent
        // with a null component is ignored.
        if (componentName != null && componentName.getClassName().contains(AdBridge.getInstance().getTargetActivityName())) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                // Without extras the method returns before reading the data URI, so query
                // parameters alone are never collected.
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 85), TextDecoder.decode(new byte[]{}, 253) + key + TextDecoder.decode(new byte[]{}, 86) + bundle.get(key));
                Object value = bundle.get(key);
                // Null values are skipped; other types fall through to string concatenation, e.g.
                // a Double 1.5 becomes "1.5".
                if (value == null) continue;

                if (value instanceof String) {
                    params.put(key, bundle.getString(key));
                } else if (value instanceof Long) {
                    params.put(key, "" + bundle.getLong(key));
                } else if (value instanceof Integer) {
                    params.put(key, "" + bundle.getInt(key));
                } else if (value instanceof Boolean) {
                    params.put(key, "" + bundle.getBoolean(key));
                } else {
                    params.put(key, "" + bundle.get(key));
                }
            }

            Uri data = intent.getData();
            if (data != null) {
                // Query parameters go in after extras, so a shared key takes the query value:
                // extra id=5 with ?id=7 leaves id=7.
                Set<String> qKeys = data.getQueryParameterNames();
                for (String key : qKeys) {
                    String val = data.getQueryParameter(key);
                    params.put(key, val);
                    Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 39) + key + StringDecoder.decode(new byte[]{}, 154) + val);
                }
            }
            // FeedAdLoader is not called when every extra was null and there was no query, leaving
            // its params untouched.
            if (params.size() > 0) {
                FeedAdLoader.getInstance().setDeeplinkParams(params);
            }
        }
    }

    /**
     * Restart is not forwarded to the registry or the ad SDK.
     */
    public void onRestart() {}
}
