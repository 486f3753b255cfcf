/*
 * Gives the browser screen's web view a file picker and a loading indicator, writing into fields
 * of the UpsBrowserActivity it was built with. File requests from old and new web view versions
 * both open the system content picker with request code 1. The web view's callback is parked on
 * the activity, whose result handling for that code has to answer it. Page progress shows or hides
 * the activity's background layout and loading view.
 */
package com.daldarix.upsdk.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * webView请求处理
 *
 */
class BrowserChromeClient extends WebChromeClient {
    
    final UpsBrowserActivity browser;
    
    BrowserChromeClient(UpsBrowserActivity upsBrowserActivity) {
        browser = upsBrowserActivity;
    }

    // openFileChooser方法在5.0以下的手机中会调用，5.0以上手机会调用onShowFileChooser方法
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        // Passes down the overload chain with no accept type, so the picker falls back to images.
        openFileChooser(valueCallback, null);
    }
    
    // openFileChooser方法在5.0以下的手机中会调用，5.0以上手机会调用onShowFileChooser方法
    public void openFileChooser(ValueCallback<Uri> valueCallback,
            String acceptType) {
        openFileChooser(valueCallback, acceptType, null);
    }
    
    // Android低版本调用系统文件管理器的方法
    public void openFileChooser(ValueCallback<Uri> valueCallback,
            String acceptType, String capture) {
        if (browser.filePathCallback != null) { // 当valueCallback不为空时先执行回调
            browser.filePathCallback.onReceiveValue(null);
        }
        // A pending older callback is first answered with null, so two file requests never wait on
        // the activity at once; only the newest callback is kept.
        browser.filePathCallback = valueCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "image/*" : acceptType);
        browser.startActivityForResult(
                Intent.createChooser(intent, "请选择文件"),
                1);
    }
    
    // Android5.0及以上版本调用系统文件管理器的方法
    @SuppressLint("NewApi")
    @Override
    public boolean onShowFileChooser(WebView webView,
            ValueCallback<Uri[]> valueCallback,
            FileChooserParams fileChooserParams) {
        if (browser.filePathCallbackLollipop != null) { // 当valueCallback不为空时先执行回调
            browser.filePathCallbackLollipop.onReceiveValue(null);
        }
        browser.filePathCallbackLollipop = valueCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (fileChooserParams != null
                && fileChooserParams.getAcceptTypes() != null
                && fileChooserParams.getAcceptTypes().length > 0) {
            // Only the first accept type is used; any others the page lists are ignored.
            intent.setType(fileChooserParams.getAcceptTypes()[0]);
        } else {
            intent.setType("image/*");
        }
        browser.startActivityForResult(
                Intent.createChooser(intent, "请选择文件"),
                1);
        // Returning true tells the web view that this client took the request and that the stored
        // callback will be answered.
        return true;
    }
    
    @Override
    public boolean onJsAlert(WebView view, String url, String message,
            JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs from 0 to 100, so the overlay stays up for every partial value and hides
        // only once loading is complete.
        if (newProgress >= 100) {
            browser.backgroundLayout.setVisibility(View.GONE);
            browser.loadingView.setVisibility(View.GONE);
        } else {
            browser.backgroundLayout.setVisibility(View.VISIBLE);
            browser.loadingView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }
    
}
