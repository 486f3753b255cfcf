/*
 * Opens a page in a WebView, taking the title and url from a VIEW intent's query parameters or
 * from plain extras. It builds a full url from a relative or absolute path and appends fixed
 * version parameters. onCreate runs parseIntent first; only when that reports no error are the
 * views found and initWebView run, which configures the WebView, seeds the saved cookie for the
 * listed hosts and loads the url. File choosers started from the page return through
 * onActivityResult, which delivers the picked file to whichever pending callback is set. Back
 * steps through WebView history before leaving the activity.
 */
package com.daldarix.upsdk.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldarix.upsdk.R;
import com.daldarix.upsdk.utils.ActivityStyler;
import com.daldarix.upsdk.utils.FileUtil;
import com.daldarix.upsdk.utils.cache.PrefUtils;
import com.daldarix.upsdk.utils.device.StringUtils;
import com.daldarix.upsdk.utils.view.GifView;
import com.daldarix.upsdk.webview.BrowserWebView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class UpsBrowserActivity extends Activity {
    LinearLayout backgroundLayout;
    GifView loadingView;
    WebView webView;
    private TextView titleView;
    private String title;
    private String url;
    /**
     * Switched to '&' when the incoming url already has a query, so the appended parameters join
     * that query instead of starting a second '?'.
     */
    private String urlSeparator = "?";
    /**
     * Hosts accepted for urls that arrive through a VIEW intent; initWebView gives the same hosts
     * the saved cookie.
     */
    private static final List<String> HOSTS = Arrays.asList("sample-app.example", "api.sample-app.example", "203.0.113.10",
            "cdn.sample-app.example", "www.sample-app.example");
    /**
     * Pending chooser callbacks: this one takes a single Uri and the next one an array.
     * onActivityResult serves whichever is set and clears it after one delivery.
     */
    ValueCallback filePathCallback;
    ValueCallback filePathCallbackLollipop;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new BrowserWebView(this, webView), "ups_sdk_browser");
        webView.setBackgroundColor(0x00000000);
        webView.setVisibility(View.VISIBLE);
        webView.setWebChromeClient(new BrowserChromeClient(this));
        webView.setWebViewClient(new BrowserWebClient(this));
        webView.setDownloadListener(new BrowserDownloadListener(this));
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The stored cookie string defaults to empty when none has been saved, and the same value
        // is set for every listed host.
        String cookie = PrefUtils.getString(this, "cookie", "");
        cookieManager.setCookie("http://sample-app.example", cookie);
        cookieManager.setCookie("http://api.sample-app.example", cookie);
        cookieManager.setCookie("http://203.0.113.10", cookie);
        cookieManager.setCookie("http://cdn.sample-app.example", cookie);
        cookieManager.setCookie("http://www.sample-app.example", cookie);
        // Remote debugging of web content is turned on only for debuggable builds on API 19 or
        // later.
        if (android.os.Build.VERSION.SDK_INT >= 19 && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Loaded last, after the clients, bridge and cookies are in place, so the first request
        // already carries the cookie.
        webView.loadUrl(url);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 belongs to the chooser. Results stay null on cancel or when no data
        // comes back, and null is still delivered so the pending callback is always answered.
        if (requestCode == 1 && filePathCallbackLollipop != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                } else {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Multiple picks fill the array from ClipData, but a non-null data string then
                    // replaces it with that single Uri.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            filePathCallbackLollipop.onReceiveValue(results);
            filePathCallbackLollipop = null;
        }
    }

    /**
     * 获取页面数据
     *
     * @return 标题或地址缺失、或外部打开的地址不在本站时返回 true
     */
    private boolean parseIntent() {
        String urlParam = "";
        int cdn = -1;
        Intent intent = getIntent();
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                title = uri.getQueryParameter("title");
                urlParam = uri.getQueryParameter("url");
            }
        } else {
            title = getIntent().getStringExtra("title");
            urlParam = getIntent().getStringExtra("url");
            // Only the extras path reads cdn. VIEW intents keep -1 and so always use the default
            // base for relative paths.
            cdn = getIntent().getIntExtra("cdn", -1);
        }

        if (StringUtils.isEmpty(urlParam) || StringUtils.isEmpty(title)) {
            return true;
        }

        if (urlParam.contains("?")) {
            urlSeparator = "&";
        }
        // Any value that contains 'http' is treated as absolute. For example, '/a/b' with cdn 1
        // becomes the cdn base, then '/a/b?' and the version parameters; '/a/b?x=1' gets '&'
        // instead.
        if (urlParam.contains("http")) {
            url = urlParam+urlSeparator+ "vc=10&vn=V1.9";

        } else {
            if (cdn == 1) {
                url = "http://cdn.sample-app.example" + urlParam + urlSeparator + "vc=10&vn=V1.9";
            } else {
                url = "http://www.sample-app.example" + urlParam + urlSeparator + "vc=10&vn=V1.9";
            }
        }
        // The host check applies only to VIEW intents, which can come from outside the app;
        // launches through extras skip it. Returning true leaves the WebView uninitialised.
        if (Intent.ACTION_VIEW.equals(action) && !HOSTS.contains(Uri.parse(url).getHost())) {
            return true;
        }


        // The header is set up here, so it is skipped whenever parsing fails.
        titleView = (TextView) findViewById(R.id.ups_tv_head_title);
        titleView.setText(title);
        findViewById(R.id.ups_tv_head_back).setOnClickListener(new BrowserBackListener(this));
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 1) {
            // With no callback pending, the result is dropped.
            if (null == filePathCallback && null == filePathCallbackLollipop) return;
            // The array callback comes first and is handled entirely by handleFileChooserResult.
            if (null != filePathCallbackLollipop) {
                handleFileChooserResult(requestCode, resultCode, intent);
                return;
            }
            Uri result = null;
            if (null != intent && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            if (null == result) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            } else {
                // The content Uri is resolved to a file path and wrapped again as a file Uri. An
                // empty path answers the callback with null.
                String newPath = FileUtil.getFilePath(this, result);
                if (TextUtils.isEmpty(newPath)) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                } else {
                    File file = new File(newPath);
                    result = Uri.fromFile(file);

                    if (null != filePathCallbackLollipop) {
                        handleFileChooserResult(requestCode, resultCode, intent);
                    } else if (null != filePathCallback) {
                        filePathCallback.onReceiveValue(result);
                        filePathCallback = null;
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ups_activity_browser);
        ActivityStyler.applyTitleColor(this, R.color.ups_title);
        // True means the intent could not be used; the activity then stays open with only its
        // layout and title color.
        boolean openError = parseIntent();
        if (!openError) {
            backgroundLayout = (LinearLayout) findViewById(R.id.ups_ll_bg);
            loadingView = (GifView) findViewById(R.id.ups_gifview_loading);
            webView = (WebView) findViewById(R.id.ups_wv_browser_content);
            initWebView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView stays null when parsing failed, hence the check.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is taken here only while the WebView has history; otherwise it falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
