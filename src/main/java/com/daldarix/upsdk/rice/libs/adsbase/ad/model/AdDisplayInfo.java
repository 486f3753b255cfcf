package com.daldarix.upsdk.rice.libs.adsbase.ad.model;

import java.io.Serializable;

public class AdDisplayInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String content;

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
