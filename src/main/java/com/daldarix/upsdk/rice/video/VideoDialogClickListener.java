/*
 * Routes clicks from the video ad's dialog buttons, by view id, to the owning VideoActivity, whose
 * dialog, player, control bar and ad info it reads and changes; clicks do nothing unless that
 * dialog exists and is showing.
 */
package com.daldarix.upsdk.rice.video;

import android.view.View;

import com.daldarix.upsdk.rice.core.secrets.EventReporter;

/**
 * 视频广告组件，弹窗按钮监听器
 */
class VideoDialogClickListener implements View.OnClickListener {

    final VideoActivity activity;

    VideoDialogClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog != null && activity.dialog.isShowing()) {
            // 3003、3004：关闭弹窗并退出
            if (v.getId() == 3004 || v.getId() == 3003) {
                activity.dialog.dismiss();
                activity.hide();
            } else if (v.getId() == 3005) {
                // 关闭弹窗，控制栏未显示时继续播放
                activity.dialog.dismiss();
                // Clearing the reference makes later clicks fail the showing check above.
                activity.dialog = null;
                boolean controlBarShown = activity.controls != null && activity.controls.controlBar != null && activity.controls.controlBar.getVisibility() == View.VISIBLE;
                if (activity.videoPlayer != null && activity.videoPlayer.getVideoView() != null && !controlBarShown) {
                    activity.videoPlayer.resumePlayback();
                }
            } else if (v.getId() == 3006) {
                if (activity.dialog.messageType == 6) {
                    // A URL containing ".apk" is opened in download mode with the full ad info;
                    // any other URL goes through the overload taking only the ad id.
                    if (activity.adInfo.url.contains(".apk")) {
                        EventReporter.openLink(activity.context, activity.adInfo, activity.adInfo.url, EventReporter.MODE_DOWNLOAD);
                    } else {
                        EventReporter.openLink(activity.context, activity.adInfo.id, activity.adInfo.url);
                    }
                    // Here the activity hides without dismissing the dialog first.
                    activity.hide();
                } else {
                    activity.dialog.dismiss();
                    // isFinished is set only if the video was still playing when the dialog
                    // closed.
                    if (activity.videoPlayer != null && activity.videoPlayer.getVideoView() != null && activity.videoPlayer.getVideoView().isPlaying()) {
                        activity.isFinished = true;
                    }
                    activity.dialog = null;
                }
            }
        }
    }
}
