package com.daldarix.upsdk.rice.libs.adsbase.share;

import java.io.Serializable;

/**
 * 一次分享的内容.
 * type: 0 链接 + 缩略图, 1 仅图片, 2 仅链接; channels: 渠道位掩码(1 = 微信朋友圈)
 */
public class ShareData implements Serializable {

	private static final long serialVersionUID = 1L;

	public String shareId;
	public String appId;
	public String url;
	public String title;
	public String description;
	public String cacheKey;
	public String successMessage;
	public int type;
	public int channels;
}
