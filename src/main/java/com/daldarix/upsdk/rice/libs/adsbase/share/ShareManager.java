/*
 * Singleton that carries image-based shares across the asynchronous image load. ShareDispatcher
 * registers the share data under the hash of its load key and the channel under the hash of its
 * share id. It also opens one progress dialog per load key. ImageLoader then calls onImageLoaded
 * or onImageFailed with that key, and the share is either sent through ShareDispatcher or replaced
 * by a failure toast. In both cases the dialog is cancelled. Cancelling, whether by the user or
 * here, runs ShareCancelListener, which clears all three entries.
 */
package com.daldarix.upsdk.rice.libs.adsbase.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.daldarix.upsdk.rice.libs.adsbase.res.StringIds;
import com.daldarix.upsdk.rice.libs.adsbase.download.image.ImageLoadListener;
import com.daldarix.upsdk.utils.device.StringUtils;

public class ShareManager implements ImageLoadListener {
  /**
   * Entries are keyed by String.hashCode of the cache key or share id, not by the strings
   * themselves.
   */
  SparseArray shareItems = new SparseArray();
  SparseArray progressDialogs = new SparseArray();
  SparseIntArray requestCodes = new SparseIntArray();
  private static ShareManager instance;

  private ShareManager(){
  }

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public synchronized static ShareManager getInstance(){
    if(instance==null){
      instance = new ShareManager();
    }
    return instance;
  }

  public void showProgress(Activity activity, String cacheKey, String shareId){
    if(activity!=null && !StringUtils.isEmpty(cacheKey) && !StringUtils.isEmpty(shareId)){
      try {
        final int cacheKeyHash = cacheKey.hashCode();
        final int shareIdHash = shareId.hashCode();
        ProgressDialog pd = (ProgressDialog) progressDialogs.get(cacheKeyHash);
        // A repeated request for the same key reuses the existing dialog, showing it again if
        // hidden, rather than stacking another.
        if(pd!=null){
          if(!pd.isShowing()){
            pd.show();
          }
          return;
        }
        pd = new ProgressDialog(activity);
        pd.setIndeterminate(true);
        pd.setMessage(StringIds.getLoadingMessage());
        pd.setIcon(android.R.drawable.progress_indeterminate_horizontal);
        pd.setOnCancelListener(new ShareCancelListener(this, cacheKeyHash, shareIdHash));
        pd.show();
        progressDialogs.put(cacheKeyHash, pd);
      } catch (Exception e){
      }
    }
  }

  public void init(Context context) {
    // Stores the application context so the singleton holds no activity. It must be called before
    // onImageLoaded, which uses this context to toast and to share.
    this.context = context.getApplicationContext();
  }

  private Context context;

  @Override
  public void onImageFailed(String key) {
    // A failed load takes the same path with a null image, which leads to the failure toast and
    // closes the dialog.
    onImageLoaded(key, null);
  }

  public void putRequestCode(String shareId, int requestCode){
    if(!StringUtils.isEmpty(shareId)){
      requestCodes.put(shareId.hashCode(), requestCode);
    }
  }

  @Override
  public void onImageLoaded(String key, Bitmap image) {
    final int cacheKeyHash = key.hashCode();
    ShareData shareData = (ShareData) shareItems.get(cacheKeyHash);
    if (shareData != null) {
      // -1 means no channel is recorded, for example after the dialog was cancelled. The result is
      // then ignored: nothing is sent and no dialog is closed.
      final int requestCode = requestCodes.get(shareData.shareId.hashCode(), -1);
      if (requestCode != -1) {
        if (image != null && !image.isRecycled()){
          // Type 0 sends a link with a thumbnail and type 1 sends the image itself.
          // ShareDispatcher registers only these two types here.
          switch (shareData.type) {
            case 0:
              ShareDispatcher.shareLinkWithImage(context, requestCode, shareData, image);
              break;
            case 1:
              ShareDispatcher.shareImageOnly(context, requestCode, shareData, image);
              break;
          }
        } else {
          ToastUtil.showCenterToast(context, "当前分享失败，请稍后重试");
        }
        ProgressDialog pd = (ProgressDialog) progressDialogs.get(cacheKeyHash);
        if (pd != null) {
          // cancel, unlike dismiss, fires the ShareCancelListener, which clears this share's
          // entries.
          pd.cancel();
        }
      }
    }
  }

  public void registerShare(String cacheKey, ShareData shareData) {
    if (!StringUtils.isEmpty(cacheKey) && shareData != null) {
      shareItems.put(cacheKey.hashCode(), shareData);
    }
  }
}
