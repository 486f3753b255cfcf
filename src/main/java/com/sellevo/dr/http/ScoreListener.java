/*
 * Turns the reply of a score-spend request into a boolean for DRScoreInterface.spendScoreCallback,
 * and reports false on failure.
 */
package com.sellevo.dr.http;

import com.sellevo.dr.sdk.DRScoreInterface;
import com.sellevo.dr.util.DRUtil;

/**
 *
 * 分数消费结果回调类
 *
 *
 */
final class ScoreListener implements HttpListener {
	/**
	 * 分数回调接口
	 */
	private final DRScoreInterface scoreCallback;

	/**
	 * 构造器
	 *
	 * @param callback 分数回调接口
	 */
	ScoreListener(DRScoreInterface callback) {
		this.scoreCallback = callback;
	}

	@Override
	public final void onSuccess(Object result) {

		if (!DRUtil.isEmpty(result)) {
			// Boolean.parseBoolean is true only for "true" in any letter case, so any other reply
			// text reports false, while an empty reply reports nothing at all.
			scoreCallback.spendScoreCallback(Boolean.parseBoolean(String.valueOf(result)));
		}

	}

	@Override
	public final void onFailure(Throwable e) {
		scoreCallback.spendScoreCallback(false);
	}
}
