package com.xiaomi.gamecenter.sdk.web.webview;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the game-centre SDK's web view: a WebView that keeps its own page history and lets the back key
 * walk it ({@link BackKeyListener}); a page may take the back key for itself through its script.
 */
public class SdkWebView extends FrameLayout {

    /** The pages loaded through {@link #loadUrl}, newest last. */
    public static class HistoryManager {
        private final Deque<String> urls = new ArrayDeque<>();

        void add(String url) {
            urls.addLast(url);
        }

        /** Leaves the current page: the one before it, or null when there is none. */
        public String gobackHistory() {
            if (urls.size() < 2) {
                return null;
            }
            urls.removeLast();
            return urls.peekLast();
        }
    }

    public final HistoryManager historyManager = new HistoryManager();
    private final WebView webView;
    private boolean nativeBackEnabled = true;

    public SdkWebView(Context context) {
        super(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView);
        webView.setOnKeyListener(new BackKeyListener(this));
    }

    public static boolean isNativeBackEnabled(SdkWebView view) {
        return view.nativeBackEnabled;
    }

    /** The page's script bridge takes (false) or gives back (true) the back key. */
    public void setNativeBackEnabled(boolean enabled) {
        nativeBackEnabled = enabled;
    }

    public void notifyBackAction(String action) {
        webView.evaluateJavascript(action, null);
    }

    public void loadUrl(String url) {
        historyManager.add(url);
        webView.loadUrl(url);
    }

    public void loadHistoryUrl(String url) {
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }
}
