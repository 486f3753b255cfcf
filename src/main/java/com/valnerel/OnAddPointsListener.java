package com.valnerel;

public interface OnAddPointsListener {
  /** 积分到账：广告名、完成的步骤、积分 */
  void addPointsSucceeded(String adName, String step, int points);

  void addPointsFailed(String errorMessage);
}
