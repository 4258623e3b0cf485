/*
 * Opens the intent's url in a WebView that fills the screen, with JavaScript on and links kept
 * inside it by a plain WebViewClient.
 */
package com.renralor.MeetNepali.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page of extra "url", a CharSequence that may lack the scheme (e.g. "www.x.com").
 */
public class BrowserActivity extends BaseActiivty {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getCharSequenceExtra("url").toString();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        setTitle(url);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }
}
