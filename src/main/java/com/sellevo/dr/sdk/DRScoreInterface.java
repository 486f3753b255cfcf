package com.sellevo.dr.sdk;

/**
 * 积分查询/消费结果回调
 */
public interface DRScoreInterface {

    /**
     * @param score 当前积分
     */
    void scoreResultCallback(int score);

    /**
     * @param success 消费是否成功
     */
    void spendScoreCallback(boolean success);
}
