/*
 * Opens the SDK's two web screens through a shared instance obtained from BaseSingleton.
 * openWebPage puts the url, title and extra string into an intent and starts WebViewActivity for a
 * result with request code 0, but only when the context is an Activity; otherwise it just logs the
 * url. openWebShell hands MainThread.run a task that packs the template type and url into a
 * StringDecoder2 parcelable and starts WebShellActivity, and the two-argument overload passes a
 * null url.
 */
package IxviNia.sdk.core.core.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calranor.WebViewActivity;
import com.shell.WebShellActivity;

import IxviNia.core.core.common.common.SecondaryStringDecoder;
import IxviNia.core.core.common.common.StringDecoder;
import IxviNia.sdk.core.common.sdk.BaseSingleton;
import sdk.game.core.common.util.Logger2;
import sdk.game.core.common.util.MainThread;

public class ActivityProvider extends BaseSingleton {
    /**
     * Returns the instance BaseSingleton holds for this class, cast back to ActivityProvider.
     */
    public static ActivityProvider getInstance() {
        return (ActivityProvider) BaseSingleton.getInstance(ActivityProvider.class);
    }

    /**
     * Starts WebViewActivity, under the extra keys it reads, for a result to the calling
     * activity; otherwise only logs the request.
     */
    public void openWebPage(Context context, String url, String title, String extra) {
        // startActivityForResult exists only on Activity, so a plain Context such as the
        // application context opens no screen and the request is only logged.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(sdk.core.common.text.StringDecoder2.decodeString(new byte[]{}, 245), url);
            intent.putExtra(sdk.core.common.text.codec.StringDecoder.decodeString(new byte[]{}, 101), title);
            intent.putExtra(sdk.core.common.text.StringDecoder2.decodeString(new byte[]{}, 179), extra);
            ((Activity) context).startActivityForResult(intent, 0);
        } else {
            Logger2.debug(SecondaryStringDecoder.decodeString(new byte[]{}, 88),
                    StringDecoder.decodeString(new byte[]{}, 16) + url);
        }
    }

    /**
     * Posts a task that starts WebShellActivity with a parcelable configuration
     * built from the two values, in a new task when the context is not an activity.
     */
    public void openWebShell(Context context, String templateType, String url) {
        // The launch is wrapped in a Runnable, so context, templateType and url are captured and
        // used when MainThread runs it.
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, WebShellActivity.class);
                StringDecoder2 extraParams = new StringDecoder2();
                extraParams.templateType = templateType;
                extraParams.url = url;
                intent.putExtra(SecondaryStringDecoder.decodeString(new byte[]{}, 155),
                        extraParams);
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                // non-Activity context and throws an AndroidRuntimeException without it.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
    }

    public void openWebShell(Context context, String templateType) {
        // The null url is written to the parcel as null and read back as null.
        openWebShell(context, templateType, null);
    }
}
