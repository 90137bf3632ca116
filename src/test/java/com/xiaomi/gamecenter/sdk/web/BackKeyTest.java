package com.xiaomi.gamecenter.sdk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.xiaomi.gamecenter.sdk.web.webview.BackKeyListener;
import com.xiaomi.gamecenter.sdk.web.webview.SdkWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    @Test
    public void backKeyReturnsToThePreviousPage() {
        SdkWebView view = new SdkWebView(RuntimeEnvironment.getApplication());
        view.loadUrl("http://127.0.0.1/a");
        view.loadUrl("http://127.0.0.1/b");
        WebView web = view.getWebView();
        assertTrue(new BackKeyListener(view).onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("http://127.0.0.1/a", shadowOf(web).getLastLoadedUrl());
    }
}
