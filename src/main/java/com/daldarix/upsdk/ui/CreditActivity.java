/*
 * Shows a web page in a portrait activity and turns marker words in clicked links into navigation
 * between stacked copies of this same activity. Every instance started with a url is pushed onto
 * one static stack. Marker links open a new instance for a result, close the current one, or
 * finish the stack down to one entry. A static flag makes the next resumed instance reload its
 * starting url; otherwise resume calls an optional page callback. A missing url extra makes
 * onCreate throw.
 */
package com.daldarix.upsdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldarix.upsdk.R;

import java.util.Stack;

public class CreditActivity extends Activity {

    /**
     * Built once from the first WebView's default agent with a suffix appended, then reused for
     * every later instance.
     */
    private static String userAgent;

    /**
     * Shared by all instances and created and filled only in onCreate, so closeActivity and
     * finishPreviousActivities rely on onCreate having run at least once.
     */
    private static Stack activityStack;

    /**
     * Sent as the request code when opening a child, and also as the result code on a
     * back-refresh, which onActivityResult compares with 100.
     */
    private int requestCode = 100;

    protected WebView webView;

    protected TextView titleView;

    public static AdCallback launcher;

    protected String url;

    protected String navColor;

    protected String titleColor;

    /**
     * Static, so it is shared by every instance: the back-to-root-refresh marker sets it, and the
     * next reload in onResume or onActivityResult clears it.
     */
    protected static Boolean reloadOnResume = Boolean.valueOf(false);

    protected void initWebView() {
        webView = (WebView) findViewById(R.id.wv_credit_main);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setDefaultZoom(ZoomDensity.MEDIUM);
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT > 8) {
            webSettings.setPluginState(PluginState.ON_DEMAND);
        }
        webSettings.setSupportZoom(true);
        webSettings.setSupportMultipleWindows(true);
        webView.setLongClickable(true);
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setDrawingCacheEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    public void closeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Returns true when the link is handled here (the starting url, or any http or https link) and
     * false for other schemes. Markers are tested in order, and the longer ones come first because
     * 'dbback' is contained in all of them: a 'dbbackroot' link would otherwise match 'dbback' and
     * only close this screen.
     */
    protected boolean shouldOverrideUrl(WebView view, String url) {
        boolean flag = true;

        if (this.url.equals(url)) {
            view.loadUrl(url);
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            if (url.contains("dbnewopen")) {
                // The marker is replaced before the url is passed on; for example
                // '.../page?dbnewopen=1' becomes '.../page?none=1' for the new instance.
                url = url.replace("dbnewopen", "none");
                Intent intent = new Intent();
                intent.setClass(this, this.getClass());
                intent.putExtra("navColor", navColor);
                intent.putExtra("titleColor", titleColor);
                intent.putExtra("url", url);
                startActivityForResult(intent, requestCode);
            } else if (url.contains("dbbackrefresh")) {
                url = url.replace("dbbackrefresh", "none");
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("navColor", navColor);
                intent.putExtra("titleColor", titleColor);
                // Result code 100 is the value the parent's onActivityResult checks for, so the
                // parent then loads this url.
                setResult(requestCode, intent);
                this.closeActivity(this);
            } else if (url.contains("dbbackrootrefresh")) {
                url = url.replace("dbbackrootrefresh", "none");
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("navColor", navColor);
                intent.putExtra("titleColor", titleColor);
                finishPreviousActivities();
                // Tells the instance left at the root to reload its own starting url when it
                // resumes.
                reloadOnResume = true;
            } else if (url.contains("dbbackroot")) {
                url = url.replace("dbbackroot", "none");
                finishPreviousActivities();
            } else if (url.contains("dbback")) {
                url = url.replace("dbback", "none");
                closeActivity(this);
            } else if (url.endsWith(".apk") || url.contains(".apk?")) {
                Uri uri = Uri.parse(url);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                view.loadUrl(url);
            }
        } else {
            flag = false;
        }

        return flag;
    }

    /**
     * Result code 99 does not match 100, so the parent's onActivityResult ignores it and keeps its
     * current page.
     */
    protected void finishWithCancel() {
        setResult(99, new Intent());
        closeActivity(this);
    }

    /**
     * Pops and finishes size minus one entries from the top and leaves the first-pushed instance.
     * With three instances, two are finished; with one or none, nothing happens.
     */
    public void finishPreviousActivities() {
        int activityCount = activityStack.size();
        int actIndex = 0;
        while (actIndex < (activityCount - 1)) {
            Activity activity = (Activity) activityStack.pop();
            activity.finish();
            actIndex++;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The check uses the result code, not the request code. The intent is read without a null
        // check, so a result of 100 must carry one.
        if (resultCode == 100) {
            if (data.getStringExtra("url") != null) {
                url = data.getStringExtra("url");
                webView.loadUrl(url);
                reloadOnResume = false;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.ups_activity_credit);
        String title = getIntent().getStringExtra("title");
        titleView = (TextView) findViewById(R.id.ups_tv_head_title);
        titleView.setText(title);
        findViewById(R.id.ups_tv_head_back).setOnClickListener(new CreditCloseListener(this));
        initWebView();
        url = getIntent().getStringExtra("url");
        if (url != null) {
            if (activityStack == null) {
                activityStack = new Stack();
            }
            activityStack.push(this);
            if (userAgent == null) {
                // Computed only on the first instance, so the suffix is appended once and not once
                // per screen.
                userAgent = webView.getSettings().getUserAgentString() + " Duiba/1.0";
            }
            webView.getSettings().setUserAgentString(userAgent);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setWebViewClient(new CreditWebViewClient(this));
            // Exposes a bridge object to page scripts under the name given here.
            webView.addJavascriptInterface(new CreditActivityRef(this), "duiba_app");
            webView.loadUrl(url);
        } else {
            throw new RuntimeException("url can't be blank");
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always finishes with the cancel code and never steps back through the WebView's
            // history.
            finishWithCancel();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Either reloads the starting url once after a back-to-root-refresh, or tells the page it
        // is visible again through its optional callback.
        if (reloadOnResume) {
            url = getIntent().getStringExtra("url");
            webView.loadUrl(url);
            reloadOnResume = false;
        } else {
            webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
        }
    }

}
