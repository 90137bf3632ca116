/*
 * Hosts a WebView that loads the address passed in the launching Intent and returns results to the
 * caller through setResult. onCreate configures settings, layout and text zoom, then installs the
 * page client, chrome client, download listener and JavaScript bridge. The page client keeps the
 * current main-page address in pageUrl and the error flag in pageState; the retry button and
 * onPageFinished read that flag to choose between the loading view and the error layout. A file
 * request goes from onShowFileChooser, which stores the page's callback, through showFileChooser
 * to onActivityResult, which answers and clears it. Downloads wait for a confirmation dialog
 * before being queued, and the bridge's giveReward and jumpTo set result codes 2 and 3 only while
 * the shown page shares scheme and authority with the launch address.
 */
package com.calranor;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.hdxxx.mi.R;

import java.math.BigDecimal;

import sdk.core.common.text.StringDecoder2;
import sdk.core.common.text.codec.StringDecoder;
import sdk.support.base.internal.model.DownloadInfo;
import sdk.support.base.tools.download.DownloadManager;
import sdk.game.core.common.util.Logger2;

@SuppressWarnings("deprecation")
public class WebViewActivity extends Activity {


    public WebView webView;
    /**
     * Request code that ties the chooser started by showFileChooser to its answer in
     * onActivityResult; an OK result with any other code is ignored there.
     */
    private static final int REQUEST_SELECT_FILE = 36865;

    /**
     * Callback handed over by the page in onShowFileChooser; it is held until onActivityResult
     * answers it with the picked Uri or null, then set back to null.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * Loading overlay, shown when a load starts or is retried and hidden when a page finishes or
     * fails; every use checks it for null.
     */
    public View loadingView = null;

    /**
     * Error flag: 1 once a load error is reported, otherwise 0. onPageStarted leaves it alone, so
     * only the retry button sets it back to 0.
     */
    public int pageState = 0;

    public TextView retryView;
    public RelativeLayout errorLayout;

    /**
     * Last value from onProgressChanged, in the range 0 to 100.
     */
    public int progress;

    // 当前主页面的地址; 只有与打开的页面同源时, 页面才能调用 giveReward 和 jumpTo
    public volatile String pageUrl;


    /**
     * Reads three Intent extras. One is the address to load. One is a flag whose mere presence
     * removes the image button. The third is a string that can turn on built-in zoom, set a
     * portrait text zoom and become the title text.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getPackageName();

        setContentView(R.layout.y5w);

        loadingView =  findViewById(R.id.m_j);

        errorLayout =  (RelativeLayout)findViewById(R.id.vfe);
        retryView = (TextView)findViewById(R.id.pbe);

        // The error layout starts hidden; only an error callback makes it visible.
        errorLayout.setVisibility(View.GONE);

        TextView titleBarTextView = (TextView)findViewById(R.id.d82);
        if(titleBarTextView != null) {
            // The title text is replaced unless the device language matches a fixed code.
            if(!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decodeString(new byte[] {}, 156)))
                titleBarTextView.setText(StringDecoder.decodeString(new byte[] {}, 15));
        }


        // This local shadows the field; the retry listener below captures the local, which refers
        // to the same WebView.
        WebView webView = (WebView) findViewById(R.id.n5w);
        this.webView = webView;

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);

        // html中的viewport meta标签无效时或者没有viewport标签时的缩放比例。
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // JS打开新窗口。
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadWithOverviewMode(true);

        // 是否显示缩放控件。
        webSettings.setDisplayZoomControls(false);

        // Mixed-content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The safe-browsing setter exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(true);
        }

        Intent intent = getIntent();
        String url = intent.getStringExtra(StringDecoder2.decodeString(new byte[] {}, 245));
        String hideActionBarString = intent.getStringExtra(StringDecoder2.decodeString(new byte[] {}, 179));

        String orientationString = intent.getStringExtra(StringDecoder.decodeString(new byte[] {}, 101));
        // Built-in zoom is on only when the extra equals one of two fixed values; an absent or
        // empty extra leaves it off.
        if(!TextUtils.isEmpty(orientationString) && (orientationString.equals(StringDecoder.decodeString(new byte[] {}, 194)) || orientationString.equals(StringDecoder.decodeString(new byte[] {}, 163))))
            webSettings.setBuiltInZoomControls(true);
        else
            webSettings.setBuiltInZoomControls(false);

        if( this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            //横屏不进行处理
        }else if( this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            //竖屏
            if(!TextUtils.isEmpty(orientationString) && orientationString.equals(StringDecoder.decodeString(new byte[] {}, 5))){
                DisplayMetrics metric = getResources().getDisplayMetrics();
                int screenWidth = metric.widthPixels;     // 屏幕宽度（像素）

                // Text zoom scales with screen width against an 860-pixel reference, rounded to
                // two decimals and then multiplied by 250. For example, a screen 1080 pixels wide
                // gives 1080 / 860 = 1.2558, which rounds to 1.26, and times 250 makes 315
                // percent.
                float screenScale = (float)screenWidth / 860;
                BigDecimal decimalScale = new BigDecimal(screenScale);
                double textScale = decimalScale.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                textScale = textScale * 250;

                // The cast to int drops any fraction of the product.
                webSettings.setTextZoom((int)textScale);
            }
        }


        // Without an address the activity shows a toast whose text depends on the language and
        // then calls finish(). finish() does not return from this method, so the lines below still
        // run.
        if (url != null) {
            webView.loadUrl(url);
        } else {

            if(getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder.decodeString(new byte[] {}, 167)))
                Toast.makeText(this, StringDecoder2.decodeString(new byte[] {}, 232), Toast.LENGTH_SHORT).show();

            else
                Toast.makeText(this, StringDecoder.decodeString(new byte[] {}, 172), Toast.LENGTH_SHORT).show();
            finish();
        }

        String logText = StringDecoder2.decodeString(new byte[] {}, 24) + url;
        Logger2.debug(StringDecoder.decodeString(new byte[] {}, 100), logText);

        // Retry fades the button in from alpha 0 to 1 over 300 ms and hides the error layout. If
        // the launch address is not empty, it shows the loading view, clears pageState and reloads
        // that address.
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1);
                alpha.setDuration(300).start();
                if (webView != null) {
                    errorLayout.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(url)) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        pageState = 0;
                        webView.loadUrl(url);
                    }
                }

            }
        });

        // Page callbacks arrive on the main thread only after onCreate returns, so clients
        // installed after loadUrl still see that first load.
        WebViewClientImpl webViewClient = new WebViewClientImpl();
        webView.setWebViewClient(webViewClient);

        WebChromeClientImpl webViewChromeClient = new WebChromeClientImpl();
        webView.setWebChromeClient(webViewChromeClient);

        DownloadHandler downloadHandler = new DownloadHandler();
        webView.setDownloadListener(downloadHandler);

        // Exposes JsBridge to page scripts under a fixed name; only its @JavascriptInterface
        // methods can be called from JavaScript.
        webView.addJavascriptInterface(new JsBridge(), StringDecoder.decodeString(new byte[] {}, 230));

        // A present orientation extra is also shown as the title text; onReceivedTitle overwrites
        // that view only when its own extra is empty.
        if(orientationString != null) {
            TextView title = (TextView) findViewById(R.id.tm_);
            title.setText(orientationString);
        }


        // The mere presence of this extra, whatever its value, removes the image button and gives
        // the WebView full-size layout below the header view with no margins.
        if(hideActionBarString != null) {
            ImageButton imageButton = findViewById(R.id.o6a);
            if (imageButton != null) {
                ViewGroup parent = (ViewGroup) imageButton.getParent();
                if (parent != null) {
                    parent.removeView(imageButton);
                }

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.BELOW, R.id.hgh);
                params.setMargins(0, 0, 0, 0);
                webView.setLayoutParams(params);
            }
        }

    }

    /**
     * An OK result for the chooser's request passes a one-element array holding the picked Uri, or
     * a null element when no data came back. A cancel with any request code passes null. Both
     * paths then clear the callback. Other result codes, and OK results for other request codes,
     * return early and leave the callback in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String logText = StringDecoder2.decodeString(new byte[] {}, 147) + requestCode +StringDecoder2.decodeString(new byte[] {}, 228);
        Log.d(StringDecoder.decodeString(new byte[] {}, 12), logText);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != REQUEST_SELECT_FILE || filePathCallback == null) {
                return;
            }
            Uri uri=(data==null)? null: data.getData();
            filePathCallback.onReceiveValue(new Uri[]{uri});
        } else if (resultCode == RESULT_CANCELED) {
            if (filePathCallback==null) {
                return;
            } else {
                filePathCallback.onReceiveValue(null);
            }
        } else {
            return;
        }
        filePathCallback=null;
    }

    /**
     * Starts a chooser over an intent built from fixed action, category and MIME-type strings; its
     * answer comes back to onActivityResult tagged with REQUEST_SELECT_FILE.
     */
    public final void showFileChooser() {
        Intent intent = new Intent(StringDecoder.decodeString(new byte[] {}, 28));
        intent.addCategory(StringDecoder.decodeString(new byte[] {}, 150));
        intent.setType(StringDecoder.decodeString(new byte[] {}, 92));

        startActivityForResult(Intent.createChooser(intent, StringDecoder.decodeString(new byte[] {}, 5)), REQUEST_SELECT_FILE);
    }


    /**
     * Chrome client that records progress, shows page alerts in a native dialog, fills the title
     * and routes file requests to the activity's chooser.
     */
    public class WebChromeClientImpl extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            String logText = StringDecoder.decodeString(new byte[] {}, 132) + newProgress;
            Log.d(StringDecoder2.decodeString(new byte[] {}, 79), logText);

            progress = newProgress;
        }


        /**
         * Shows the message in a dialog that cannot be cancelled. Its key listener consumes every
         * key, so only the button closes it. The JavaScript result is confirmed as soon as the
         * dialog is shown, so the page script goes on without waiting for the button. Returning
         * true tells WebView the alert was handled here.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            String logText = StringDecoder2.decodeString(new byte[] {}, 224) + message;
            Log.d(StringDecoder2.decodeString(new byte[] {}, 191), logText);

            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            String confirmStr = StringDecoder2.decodeString(new byte[] {}, 93);
            String okStr = StringDecoder.decodeString(new byte[] {}, 222);
            // The title and button texts switch to a second pair unless the language matches a
            // fixed code.
            if(!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder2.decodeString(new byte[] {}, 217))){
                confirmStr = StringDecoder2.decodeString(new byte[] {}, 50);
                okStr = StringDecoder2.decodeString(new byte[] {}, 112);
            }

            builder.setTitle(confirmStr)
                    .setMessage(message)
                    .setPositiveButton(okStr, null);
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    String log = StringDecoder.decodeString(new byte[] {}, 90) + keyCode + StringDecoder2.decodeString(new byte[] {}, 67) + event;
                    Log.v(StringDecoder.decodeString(new byte[] {}, 167), log);
                    // Consuming every key, back included, keeps the dialog open until its button
                    // is pressed.
                    return true;
                }
            });
            builder.setCancelable(false);
            AlertDialog dlg = builder.create();
            dlg.show();
            result.confirm();
            return true;
        }

        /**
         * Shows the page's title only when the title extra is missing or empty, so a title
         * supplied by the caller wins.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            String logText = StringDecoder.decodeString(new byte[] {}, 92) + title;
            Log.d(StringDecoder.decodeString(new byte[] {}, 10), logText);

            String titleStr = getIntent().getStringExtra(StringDecoder.decodeString(new byte[] {}, 150));
            TextView tv = findViewById(R.id.tm_);

            if(titleStr == null || titleStr.length() == 0){
                tv.setText(title);
            }


        }

        /**
         * Stores the page's callback and opens the chooser; returning true tells WebView the
         * answer will come through that callback. A second request before the first is answered
         * replaces the stored callback.
         */
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> callback,FileChooserParams fileChooserParams) {
            String logText = StringDecoder.decodeString(new byte[] {}, 111);
            Log.d(StringDecoder2.decodeString(new byte[] {}, 113), logText);

            filePathCallback=callback;
            showFileChooser();
            return true;
        }
    }

    /**
     * Turns WebView download requests into a confirmation dialog and, on confirmation, a
     * download-manager request. The url and dialog fields are shared with the dialog's button
     * listeners.
     */
    public class DownloadHandler implements DownloadListener {

        public String url;
        public Dialog dialog;

        /**
         * Only the address is used; user agent, disposition, MIME type and length are ignored.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            promptDownload(url);
        }

        /**
         * 将下载交给下载管理器。
         * @param url 下载网址
         */
        public final void startDownload(String url) {

            // Only title and url from this DownloadInfo reach the request; the title depends on
            // the device language.
            DownloadInfo info = new DownloadInfo();
            info.progress = 0;
            info.status = 0;
            info.type = 1;

            String fileName;
            if(!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder2.decodeString(new byte[] {}, 217)))
                fileName = StringDecoder.decodeString(new byte[] {}, 237);
            else
                fileName = StringDecoder2.decodeString(new byte[] {}, 76);
            info.title = fileName;
            info.url = url;
            info.flags = 0;

            DownloadManager downloadManager = DownloadManager.getInstance(WebViewActivity.this);
            DownloadManager.Request request = new DownloadManager.Request(info.url);
            request.setTitle(info.title);
            // The description ends with the current time in milliseconds, so repeated downloads of
            // the same address get different descriptions.
            request.setDescription(StringDecoder2.decodeString(new byte[] {}, 78) + System.currentTimeMillis());
            downloadManager.enqueue(request);

        }

        /**
         * The address is stored before the open-dialog check. A second download while the dialog
         * is up therefore changes which address Yes will fetch, instead of opening another dialog.
         * Yes, No and cancel each null the dialog so the next request builds a fresh one.
         */
        public final void promptDownload(String url) {
            this.url = url;
            if (dialog == null) {
                String titleStr = StringDecoder2.decodeString(new byte[] {}, 245);
                String contentStr = StringDecoder2.decodeString(new byte[] {}, 128);
                String yesStr = StringDecoder.decodeString(new byte[] {}, 142);
                String cancelStr = StringDecoder2.decodeString(new byte[] {}, 68);

                if(!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder2.decodeString(new byte[] {}, 20))){
                    titleStr = StringDecoder2.decodeString(new byte[] {}, 177);
                    contentStr = StringDecoder.decodeString(new byte[] {}, 228);
                    yesStr = StringDecoder.decodeString(new byte[] {}, 224);
                    cancelStr = StringDecoder2.decodeString(new byte[] {}, 150);
                }

                dialog = new AlertDialog.Builder(WebViewActivity.this)
                        .setTitle(titleStr)
                        .setMessage(contentStr)
                        .setPositiveButton(yesStr, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startDownload(DownloadHandler.this.url);
                                DownloadHandler.this.dialog = null;
                            }
                        })
                        .setNegativeButton(cancelStr, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DownloadHandler.this.dialog = null;
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                DownloadHandler.this.dialog = null;
                            }
                        }).show();
                // Applied after show(); touches outside no longer close the dialog, while back
                // still cancels it through the cancel listener.
                dialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    /**
     * Methods that page scripts can call. WebView runs them on a background thread, and they read
     * pageUrl, which is written on the main thread and kept visible through its volatile
     * declaration.
     */
    public final class JsBridge
    {
        @JavascriptInterface
        public  void goback()
        {
            // Closes the activity, since onBackPressed here only calls finish().
            WebViewActivity.this.onBackPressed();
        }

        /**
         * Sets result code 2 with the coin string as an extra but does not finish, so the caller
         * receives it only when the activity closes. Calls from a page of another origin are
         * dropped without notice.
         */
        @JavascriptInterface
        public  void giveReward(String coin)  {
            if (!isOwnPage()) {
                return;
            }
            Intent intent = new Intent();

            intent.putExtra(StringDecoder.decodeString(new byte[] {}, 54), coin);

            WebViewActivity.this.setResult(2, intent);
        }

        /**
         * Works like giveReward with code 3 and the link; whichever setResult runs last decides
         * what the caller receives.
         */
        @JavascriptInterface
        public  void jumpTo(String link)  {
            if (!isOwnPage()) {
                return;
            }
            Intent intent = new Intent();

            intent.putExtra(StringDecoder.decodeString(new byte[] {}, 191), link);

            WebViewActivity.this.setResult(3, intent);
        }

        private boolean isOwnPage() {
            Uri own = Uri.parse(String.valueOf(getIntent().getStringExtra(StringDecoder2.decodeString(new byte[] {}, 245))));
            Uri page = Uri.parse(String.valueOf(pageUrl));
            return TextUtils.equals(own.getScheme(), page.getScheme()) && TextUtils.equals(own.getAuthority(), page.getAuthority());
        }
    }



    /**
     * Page client that drives the loading and error overlays and keeps pageUrl current.
     */
    public class WebViewClientImpl extends WebViewClient {

        /**
         * Hides the loading view. It shows the error layout again while pageState is 1, because
         * the error-page loads below restart the page, and onPageStarted hides the layout.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(StringDecoder2.decodeString(new byte[] {}, 101), StringDecoder2.decodeString(new byte[] {}, 87));
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (pageState == 1) {
                if (errorLayout != null)
                    errorLayout.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Records the address being opened for the bridge's origin check, hides the error layout
         * and shows the loading view; pageState is left unchanged.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pageUrl = url;
            Log.d(StringDecoder2.decodeString(new byte[] {}, 186), StringDecoder2.decodeString(new byte[] {}, 135));

            errorLayout.setVisibility(View.GONE);

            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Older error callback: sets the error flag, hides the loading view, loads two fixed
         * addresses and shows the error layout. view and the webView field are the same WebView
         * here, because this client is set only on it.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            String logText = StringDecoder.decodeString(new byte[] {}, 151) + description;
            Log.d(StringDecoder.decodeString(new byte[] {}, 61), logText);

            pageState = 1;

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }

            if (view != null) {
                view.loadUrl(StringDecoder2.decodeString(new byte[] {}, 221));
                webView.loadUrl(StringDecoder2.decodeString(new byte[] {}, 59) +  StringDecoder2.decodeString(new byte[] {}, 52));
            }
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * This override does not call super, so on API 23 and later it alone handles errors and
         * the older variant above is not reached through it.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            String logText = StringDecoder.decodeString(new byte[] {}, 67) + error;
            Log.d(StringDecoder2.decodeString(new byte[] {}, 179), logText);

            // 图片等子资源出错时页面仍在, 只有主页面出错才显示错误页
            if (!request.isForMainFrame()) {
                return;
            }

            pageState = 1;

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }

            if (view != null) {
                view.loadUrl(StringDecoder.decodeString(new byte[] {}, 196));
                webView.loadUrl(StringDecoder2.decodeString(new byte[] {}, 31) +  StringDecoder2.decodeString(new byte[] {}, 253));
            }
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Hides any error layout first. Addresses starting with either of two fixed prefixes stay
         * in the WebView (false). Any other address is sent to the system as an Intent and
         * consumed (true), and it falls back to the WebView when starting that activity throws.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(StringDecoder.decodeString(new byte[] {}, 126),
                    StringDecoder.decodeString(new byte[] {}, 39));


            errorLayout.setVisibility(View.GONE);

            if (url.startsWith(StringDecoder2.decodeString(new byte[] {}, 13)) || url.startsWith(StringDecoder2.decodeString(new byte[] {}, 132))) {
                return false;
            }
            else {
                // 其他协议交给系统处理
                try {
                    Intent intent = new Intent(StringDecoder2.decodeString(new byte[] {}, 178), Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }

    }


    /**
     * The close button ends the activity through onBackPressed and keeps any result the bridge has
     * set.
     */
    public void onCloseButtonClick(View v) {
        onBackPressed();
    }

    /**
     * Sets result code 2 without data and finishes, replacing any result the bridge set before.
     */
    public void onFreegetButtonClick(View v) {
        this.setResult(2);
        finish();
    }

    /**
     * Back never walks the WebView history; it always closes the activity.
     */
    @Override
    public void onBackPressed() {
        finish();

    }

    /**
     * Routes the back key to onBackPressed and consumes it; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
