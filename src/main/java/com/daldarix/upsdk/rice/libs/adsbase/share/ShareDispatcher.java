/*
 * Sends a share to WeChat on a chosen channel and records each send that the SDK accepts. share
 * first checks that WeChat is installed and, for channel 1, that timeline sharing is supported. It
 * then dispatches by data.type: type 2 sends the URL at once. Types 1 and 0 register the share
 * with ShareManager, show a progress dialog and start an image load. The load's callback later
 * calls shareImageOnly or shareLinkWithImage. Each send method then shows the success toast and
 * reports the cached payload.
 */
package com.daldarix.upsdk.rice.libs.adsbase.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.daldarix.upsdk.rice.libs.adsbase.download.image.ImageLoader;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPayload;
import com.daldarix.upsdk.rice.libs.adsbase.share.wechat.WeChatSdk;
import com.daldarix.upsdk.rice.libs.adsbase.share.wechat.image.ImageEncoder;
import com.daldarix.upsdk.rice.libs.adsbase.event.report.stats.StatsReporter;

public class ShareDispatcher {

  static void shareWithUrl(Context context, int channel, ShareData data){
    try {
      // An IllegalArgumentException from the SDK skips recordShare, so no toast or report follows
      // a rejected send.
      WeChatSdk.sendUrl(context, data.shareId, data.appId, data.url, channel);
      recordShare(context, data);
    } catch (IllegalArgumentException e) {
      
    }
  }

  static void shareLinkWithImage(Context context, int channel, ShareData data, Bitmap image){
    try {
      // Appends a channel parameter to the page URL: channel 1 turns url into url followed by
      // &shcn=1.
      WeChatSdk.sendWebPage(context, data.shareId, data.appId, data.title, data.description, 
          data.url+"&sh".trim()+"cn="+channel, ImageEncoder.encodeThumb(image), channel);
      recordShare(context, data);
    } catch (IllegalArgumentException e) {
      
    }
  }

  /**
   * Any throwable here is swallowed, so toasting or reporting cannot undo a share that was already
   * sent.
   */
  private static void recordShare(Context context, ShareData data){
    try {
      ToastUtil.showToast(context, data.successMessage);
      // The lookup is by shareId, so a payload appears here only if one was saved under the share
      // id through ShareDataCache.saveShareData; otherwise it is null.
      JsPayload p = ShareDataCache.loadShareData(context, data.shareId);
      StatsReporter.report(context, p, 90);
    } catch (Throwable e) {
    }
  }

  /**
   * Returns false on every path; for types 0 and 1 the actual send happens later, once the image
   * arrives.
   */
  public static boolean share(Activity activity, int channel, ShareData data){
    // The application context is used for SDK and toast calls. The activity itself goes only to
    // showProgress, because a ProgressDialog needs a window.
    Context context = activity.getApplicationContext();
    switch (channel) {
      case 1:
        if(!WeChatSdk.isWeChatInstalled(context)){
          ToastUtil.showCenterToast(context, "还没有安装微信哦～");
          return false;
        } else if(!WeChatSdk.isTimelineSupported(context)){
          ToastUtil.showCenterToast(context, "当前微信版本过低，不支持分享到朋友圈");
          return false;
        }
        break;
      case 2:
        if(!WeChatSdk.isWeChatInstalled(context)){
          ToastUtil.showCenterToast(context, "还没有安装微信哦～");
          return false;
        }
        break;
      default:
        break;
    }

    switch (data.type) {
      case 2:
        ShareDispatcher.shareWithUrl(context, channel, data);
        break;
      case 1:
        // Type 1 keys the pending share by data.url, the same string passed to the image loader,
        // whose callback ShareManager hashes to find the share. The channel is registered before
        // the load starts, so onImageLoaded can find it.
        ShareManager.getInstance().init(context);
        ShareManager.getInstance().registerShare(data.url, data);
        ShareManager.getInstance().putRequestCode(data.shareId, channel);
        ShareManager.getInstance().showProgress(activity, data.url, data.shareId);
        ImageLoader.getInstance(context).register(ShareManager.getInstance());
        ImageLoader.getInstance(context).load(data.url);
        break;
      case 0:
        // Type 0 follows the same steps but keys and loads by data.cacheKey; the loaded image
        // becomes the thumbnail of a web-page share.
        ShareManager.getInstance().init(context);
        ShareManager.getInstance().registerShare(data.cacheKey, data);
        ShareManager.getInstance().putRequestCode(data.shareId, channel);
        ShareManager.getInstance().showProgress(activity, data.cacheKey, data.shareId);
        ImageLoader.getInstance(context).register(ShareManager.getInstance());
        ImageLoader.getInstance(context).load(data.cacheKey);
        break;
    }
    return false;
  }
  
  static void shareImageOnly(Context context, int channel, ShareData data, Bitmap image){
    try {
      // Sends the whole encoded image instead of a thumbnail built by encodeThumb.
      WeChatSdk.sendImage(context, data.shareId, data.appId, data.title, data.description, null, ImageEncoder.encodeImage(image), 
          null, null, channel);
      recordShare(context, data);
    } catch (IllegalArgumentException e) {
    }
  }
}
