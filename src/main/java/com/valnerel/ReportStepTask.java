/*
 * Reports one ad step by adding the ad id and step name to the owner's base URL parameters and
 * passing them to DevInit.report with the step URL.
 */
package com.valnerel;

import android.content.Context;

/**
 * 上報廣告步驟信息
 */

class ReportStepTask implements Runnable {
  final AdRequest owner;
  final Context context;
  final String adId;
  final String step;

  ReportStepTask(AdRequest owner, Context context, String adId, String step) {
    this.owner = owner;
    this.context = context;
    this.adId = adId;
    this.step = step;
  }

  @Override
  public void run() {
    StringBuilder params = new StringBuilder(this.owner.getBaseUrl(this.context));
    // Neither the ad id nor the step is URL-encoded.
    params.append("&ad_id=").append(this.adId);
    params.append("&step=").append(this.step);
    DevInit.report(this.context, SecretKeys.stepUrl, params.toString());
  }
}
