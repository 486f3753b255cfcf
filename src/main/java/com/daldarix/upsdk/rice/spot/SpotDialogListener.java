package com.daldarix.upsdk.rice.spot;

/**
 * 插屏/开屏广告展示结果
 */
public interface SpotDialogListener {

	void onShowSuccess();

	void onShowFailed();
}
