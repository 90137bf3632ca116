package com.shell;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import IxviNia.core.core.common.common.SecondaryStringDecoder;
import IxviNia.sdk.core.core.launcher.StringDecoder2;

/** Shows the page named by the configuration extra that the launcher's ActivityProvider puts in. */
public class WebShellActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        StringDecoder2 config = getIntent().getParcelableExtra(SecondaryStringDecoder.decodeString(new byte[]{}, 155));
        if (config != null && config.url != null) {
            webView.loadUrl(config.url);
        }
    }
}
