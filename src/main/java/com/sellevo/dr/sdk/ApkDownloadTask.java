package com.sellevo.dr.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sellevo.dr.cache.DiskCache;
import com.sellevo.dr.config.AppConfig;
import com.sellevo.dr.http.HttpHelper;
import com.sellevo.dr.request.HttpRequest;
import com.sellevo.dr.task.TaskBean;
import com.sellevo.dr.util.DRUtil;
import com.sellevo.dr.util.Logger;

import org.apache.http.HttpEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 下载任务安装包到/Download/目录,完成后打开安装界面
 */
final class ApkDownloadTask implements Runnable {
    private final Context context;
    private final String url;
    private final TaskBean taskBean;

    ApkDownloadTask(Context context, String url, TaskBean taskBean) {
        this.context = context;
        this.url = url;
        this.taskBean = taskBean;
    }

    @Override
    public final void run() {
        final File file = new File(DiskCache.getDownloadDir() + taskBean.processName + ".apk");
        boolean ok = false;
        try {
            HttpEntity entity = HttpHelper.get(new HttpRequest(url));
            if (entity != null) {
                InputStream is = entity.getContent();
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int count;
                while ((count = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
                ok = true;
            }
        } catch (Exception e) {
            Logger.error("下载失败 url：" + url + "，异常:" + DRUtil.getStackTraceText(e));
        }
        final boolean success = ok;
        AppConfig.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    DRUtil.showToast(context, "下载失败，请稍后重试！");
                }
            }
        });
    }
}
