package com.daldarix.upsdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 浏览器中的下载交给系统处理
 *
 */
class BrowserDownloadListener implements DownloadListener {

    final UpsBrowserActivity browser;

    BrowserDownloadListener(UpsBrowserActivity upsBrowserActivity) {
        browser = upsBrowserActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        browser.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
