/*
 * Handles a tap on a share dialog row by building one set of share parameters from the values
 * captured at construction and then choosing the target from the row's label. QQ, QZone, WeChat
 * and WeChat Moments go through ShareSDK with a ShareCallback. The QR code label opens a dialog
 * for the share URL, and any other label shows a toast. The activity's current share dialog is
 * dismissed afterwards in every case.
 */
package com.bridatra.android.lockscreenpro;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.bridatra.android.lockscreenpro.helpers.AppUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

class ShareItemListener implements AdapterView.OnItemClickListener {

	final SplashActivity activity;
	private String shareUrl;
	private String imageUrl;
	private String title;
	private String text;

	public ShareItemListener(SplashActivity activity, String shareUrl,
			String imageUrl, String title, String text) {
		this.activity = activity;
		this.shareUrl = shareUrl;
		this.imageUrl = imageUrl;
		this.title = title;
		this.text = text;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The SDK is initialised on each tap, using the context that ShareListener.onShare stored
		// on the activity.
		ShareSDK.initSDK(activity.appContext.getApplicationContext());

		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(title);
		sp.setTitleUrl(shareUrl); // 标题的超链接
		sp.setText(text);
		sp.setImageUrl(imageUrl);
		// Rows are the HashMaps that ShareDialog builds, so ItemText holds the label string
		// matched below.
		HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);

		if (item.get("ItemText").equals("QQ")) {
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			qq.setPlatformActionListener(new ShareCallback(activity)); // 设置分享事件回调
			qq.share(sp);
		} else if (item.get("ItemText").equals("QQ空间")) {
			Platform qzone = ShareSDK.getPlatform(QZone.NAME);
			qzone.setPlatformActionListener(new ShareCallback(activity)); // 设置分享事件回调
			// Only QZone also gets the share URL as its site URL.
			sp.setSiteUrl(shareUrl);
			qzone.share(sp);
		} else if (item.get("ItemText").equals("二维码")) {
			Dialog dialog = AppUtils.createQrCodeDialog(activity.appContext, shareUrl);
			dialog.show();
		} else if (item.get("ItemText").equals("微信")) {
			Platform wxq = ShareSDK.getPlatform(Wechat.NAME);
			wxq.setPlatformActionListener(new ShareCallback(activity));
			sp.setUrl(shareUrl);
			// Both WeChat branches send a web page share, which uses the URL set just above.
			sp.setShareType(Platform.SHARE_WEBPAGE);
			wxq.share(sp);
		} else if (item.get("ItemText").equals("朋友圈")) {
			Platform wxm = ShareSDK.getPlatform(WechatMoments.NAME);
			wxm.setPlatformActionListener(new ShareCallback(activity));
			sp.setUrl(shareUrl);
			sp.setShareType(Platform.SHARE_WEBPAGE);
			wxm.share(sp);
		} else {
			Toast.makeText(activity, "您选择了不合法平台", Toast.LENGTH_SHORT).show();
		}

		activity.shareDialog.dismiss();
	}

}
