/*
 * Handles a tap on the support button of the connect-failure dialog, following the same steps as
 * the timeout dialog's link listener. It records tracking event 2206 and opens HyUtils.baseUrl
 * plus the context-dependent suffix through an intent whose action is a decoded string. A toast
 * appears when no activity resolves the intent.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import stringcrypt.core.internal.decode.impl.StringDecoder2;

/**
 * 连接失败弹窗点击处跳转至外链
 */
public class OpenSupportClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ConnectDialogManager owner;
    public final Context context;

    public OpenSupportClickListener(ConnectDialogManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 305, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        OneTrackNumBean oneTrackNumBean = new OneTrackNumBean.Builder().num(2206).build();
        DataCollectFactory.getInstance().trackNum(oneTrackNumBean);

        Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 127), Uri.parse(HyUtils.baseUrl + HyUtils.getUrlSuffix(context)));
        // The flag lets the link open from a non-activity context as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity is reached only when an activity resolves the intent, so a missing handler
        // produces a toast rather than an exception.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(
                    context,
                    StringDecoder2.decode(
                            new byte[]{},
                            182
                    ),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
