/*
 * Shows toasts through TaskExecutor behind a global switch; when it is disabled, or the text is
 * empty, nothing is posted. showToast passes a bottom toast with a delay of 1500, and
 * showCenterToast a centred one with a delay of 0.
 */
package com.daldarix.upsdk.rice.libs.adsbase.share;

import android.content.Context;
import android.view.Gravity;

import com.daldarix.upsdk.utils.device.StringUtils;
import com.daldarix.upsdk.net.TaskExecutor;

public class ToastUtil {
  
  /**
   * Static and shared by all callers, so setEnabled(false) also silences share result toasts.
   */
  private static boolean enabled = true;

  public static void showToast(Context context, String text){
    showToastDelayed(context, text, Gravity.BOTTOM, 1500);
  }
  
  public static void showToastDelayed(Context context, String text, int type, int delayed) {
    if (isEnabled()) {
      // A failure to post is swallowed, so toast problems never reach the share flow.
      try {
        if (!StringUtils.isEmpty(text)) {
          TaskExecutor.getInstance().postDelayed(new ToastRunnable(type, context, text), delayed);
        }
      } catch (Throwable e) {
      }
    }
  }

  public static void setEnabled(boolean enabled) {
    ToastUtil.enabled = enabled;
  }

  public static boolean isEnabled() {
    return enabled;
  }

 
  public static void showCenterToast(Context context, String text){
    showToastDelayed(context, text, Gravity.CENTER, 0);
  }
}
