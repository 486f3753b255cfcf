/*
 * Serializable holder for one offer parsed by DrAdsCallback or DrScoreCallback and read by
 * TaskConverter.toDianRuTasks. Apart from type and score, every field keeps the JSON string as
 * received.
 */
package com.daldarix.upsdk.tasks;

import java.io.Serializable;

public class TaskInfo implements Serializable {
	/**
	 * Both DR callbacks set type to 1, and no getter reads it back.
	 */
	private int type;
	private String title;
	private String icon;
	/**
	 * Taken from the "text2" key. toDianRuTasks uses it as both description and setup tips.
	 */
	private String secondaryText;
	private String intro;
	/**
	 * Holds the integer parsed from the "score" string. toDianRuTasks multiplies it by 0.01 to get
	 * reward and weight.
	 */
	private double score;
	private String size;
	private String androidUrl;
	private String adId;
	private String cid;
	/**
	 * Taken from "process_name" and used by toDianRuTasks as the task's package name.
	 */
	private String processName;
	/**
	 * Taken from "curr_note" and used by toDianRuTasks as the task's extra text.
	 */
	private String currNote;
	private String runtime;
	private String activeNum;
	private String activeTime;
	private String url;
	
	public String getIcon() {
		return icon;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getSecondaryText() {
		return secondaryText;
	}

	public void setSecondaryText(String secondaryText) {
		this.secondaryText = secondaryText;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public double getScore() {
		return score;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getSize() {
		return size;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}
	
	public String getAndroidUrl() {
	    return androidUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}
	
	public String getCurrNote() {
		return currNote;
	}

	public void setCurrNote(String currNote) {
		this.currNote = currNote;
	}

	public String getRuntime() {
		return runtime;
	}

	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}

	public String getActiveNum() {
		return activeNum;
	}

	public void setActiveNum(String activeNum) {
		this.activeNum = activeNum;
	}

	public void setActiveTime(String activeTime) {
		this.activeTime = activeTime;
	}

	public String getActiveTime() {
		return activeTime;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
