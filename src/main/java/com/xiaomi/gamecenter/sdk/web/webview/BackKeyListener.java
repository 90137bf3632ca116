/*
 * Handles the hardware back key for an SdkWebView. On a back key-down it takes one of three paths:
 * it hands the back action to the page, steps back through the view's own history manager, or
 * falls back to the inner WebView's navigation history. Returning true consumes the event, and
 * false lets the system apply its default back handling.
 */
package com.xiaomi.gamecenter.sdk.web.webview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import stringcipher.runtime.internal.decoder.impl.StringDecoder;
import stringcipher.runtime.internal.decoder.impl.StringDecoder2;

public class BackKeyListener implements View.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wrapper whose native-back flag, history manager and inner WebView decide how each back press
     * is handled.
     */
    public final SdkWebView webView;

    public BackKeyListener(SdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // a hot-fix patch may replace this method
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(keyCode), event}, this, changeQuickRedirect, false, 2019, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        // When the proxy reports the call as supported, its boxed Boolean is returned and none of
        // the logic below runs.
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Down and up events both reach this listener, so acting only on ACTION_DOWN of
        // KEYCODE_BACK handles each press once.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // With native back disabled, the page is notified and the event is consumed, so no
        // navigation happens here.
        if (!SdkWebView.isNativeBackEnabled(this.webView)) {
            Logger.e(StringDecoder.decode(new byte[]{}, 231));
            this.webView.notifyBackAction(StringDecoder2.decode(new byte[]{}, 22));
            return true;
        }
        Logger.e(StringDecoder2.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 79));
        Logger.e(StringDecoder.decode(new byte[]{}, 94));
        // The history manager is asked first, and a non-empty URL wins. A null or empty result
        // falls through to the WebView's own stack, and false is returned only when that stack is
        // also empty.
        String historyUrl = this.webView.historyManager.gobackHistory();
        Logger.e(StringDecoder.decode(new byte[]{}, 68) + historyUrl);
        if (!TextUtils.isEmpty(historyUrl)) {
            this.webView.loadHistoryUrl(historyUrl);
            return true;
        } else if (!this.webView.getWebView().canGoBack()) {
            return false;
        } else {
            this.webView.getWebView().goBack();
            return true;
        }
    }
}
