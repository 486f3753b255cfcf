package com.daldarix.upsdk.rice.libs.adsbase.web.model.anchor;

import java.io.Serializable;

/**
 * 广告页面的锚点, 随 JsViewConfig 传递
 */
public class Anchor implements Serializable {

	private static final long serialVersionUID = 1L;
}
