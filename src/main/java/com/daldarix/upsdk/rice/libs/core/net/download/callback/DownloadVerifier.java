package com.daldarix.upsdk.rice.libs.core.net.download.callback;

import com.daldarix.upsdk.rice.libs.core.net.download.task.DownloadTask;

/**
 * 校验下载完成的文件
 */
public interface DownloadVerifier {

	boolean verifyDownload(DownloadTask task);
}
