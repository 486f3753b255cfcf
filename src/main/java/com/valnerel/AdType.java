package com.valnerel;

/**
 * 广告类型：列表广告，签到、时长、安装任务
 */
public enum AdType {
  ADLIST, ADSIGNTASKLIST, ADTIMETASKLIST, ADINSTALLTASKLIST
}
