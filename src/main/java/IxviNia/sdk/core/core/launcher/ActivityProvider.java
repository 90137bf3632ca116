package IxviNia.sdk.core.core.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calranor.WebViewActivity;
import com.shell.WebShellActivity;

import IxviNia.core.core.common.common.SecondaryStringDecoder;
import IxviNia.core.core.common.common.StringDecoder;
import IxviNia.sdk.core.common.helper.Logger;
import IxviNia.sdk.core.common.helper.MainThreadPoster;
import IxviNia.sdk.core.common.sdk.BaseSingleton;

public class ActivityProvider extends BaseSingleton {
    public static ActivityProvider getInstance() {
        return (ActivityProvider) BaseSingleton.getInstance(ActivityProvider.class);
    }

    /**
     * Starts WebViewActivity with the three values as extras when the context is an
     * activity; otherwise only logs the request.
     */
    public void active(Context context, String url, String title, String extra) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(StringDecoder.decodeString(new byte[]{}, 241), url);
            intent.putExtra(StringDecoder.decodeString(new byte[]{}, 55), title);
            intent.putExtra(SecondaryStringDecoder.decodeString(new byte[]{}, 77), extra);
            context.startActivity(intent);
        } else {
            Logger.debug(SecondaryStringDecoder.decodeString(new byte[]{}, 88),
                    StringDecoder.decodeString(new byte[]{}, 16) + url);
        }
    }

    /**
     * Posts a task that starts WebShellActivity with a parcelable configuration
     * built from the two values.
     */
    public void getTemplateType(Context context, String templateType, String url) {
        MainThreadPoster.active(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent(context, WebShellActivity.class);
                StringDecoder2 extraParams = new StringDecoder2();
                extraParams.applyAdLayout = templateType;
                extraParams.defaultText = url;
                mIntent.putExtra(SecondaryStringDecoder.decodeString(new byte[]{}, 155),
                        extraParams);
                context.startActivity(mIntent);
            }
        });
    }

    public void entries(Context context, String templateType) {
        getTemplateType(context, templateType, null);
    }
}
