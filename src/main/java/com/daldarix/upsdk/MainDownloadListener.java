/*
 * Forwards each WebView download request to the activity's startDownload, passing only the URL and
 * ignoring user agent, content disposition, MIME type and length.
 */
package com.daldarix.upsdk;

import android.webkit.DownloadListener;

class MainDownloadListener implements DownloadListener {
	final UpsMainActivity activity;
	MainDownloadListener(UpsMainActivity activity) {
	this.activity = activity;
	}
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
														String mimetype, long contentLength) {
		activity.startDownload(url);
	}
}
