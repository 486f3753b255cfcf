package com.daldarix.upsdk.rice.libs.core.net.download.task;

import android.util.SparseArray;

import java.io.File;

/**
 * 一个文件下载任务
 */
public class DownloadTask {

	private final String url;
	private final String fileName;
	private long fileSize;
	private final int interval;
	private String checksum;
	private File tempFile;
	private File saveFile;
	private String extraInfo;
	private String referer;
	private final SparseArray tags = new SparseArray();
	private SparseArray subTasks;

	/**
	 * @param fileSize 文件大小，未知为 -1
	 * @param interval 进度通知的间隔（毫秒）
	 */
	public DownloadTask(String url, String fileName, int fileSize, int interval) {
		this.url = url;
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.interval = interval;
	}

	/**
	 * @param checksum 文件的 md5
	 */
	public DownloadTask(String url, String checksum) {
		this(url, null, -1, 1000);
		this.checksum = checksum;
	}

	public String getUrl() {
		return url;
	}

	public String getFileName() {
		return fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public int getInterval() {
		return interval;
	}

	public String getChecksum() {
		return checksum;
	}

	public File getTempFile() {
		return tempFile;
	}

	public void setTempFile(File tempFile) {
		this.tempFile = tempFile;
	}

	public File getSaveFile() {
		return saveFile;
	}

	public void setSaveFile(File saveFile) {
		this.saveFile = saveFile;
	}

	public File getFile() {
		return saveFile;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getReferer() {
		return referer;
	}

	public void setReferer(String referer) {
		this.referer = referer;
	}

	public synchronized Object getTag(int key) {
		return tags.get(key);
	}

	public synchronized void setTag(int key, Object value) {
		tags.put(key, value);
	}

	public synchronized void putSubTask(int key, SubTask subTask) {
		if (subTasks == null) {
			subTasks = new SparseArray();
		}
		subTasks.put(key, subTask);
	}

	public synchronized SparseArray getSubTasks() {
		return subTasks;
	}
}
