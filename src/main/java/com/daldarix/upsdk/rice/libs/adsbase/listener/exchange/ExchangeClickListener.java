package com.daldarix.upsdk.rice.libs.adsbase.listener.exchange;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsListener;

/**
 * 页面中点击互换广告时的回调
 */
public interface ExchangeClickListener extends JsListener {

	void onExchangeClick(String slotId, String loadAdType, String refer, String sourceTag);
}
