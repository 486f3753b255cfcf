/*
 * As a Runnable, fetches one page of ads as JSON: it initializes the owning AdRequest, builds a
 * query from the owner's base URL, the device parameters and the page values, and requests it from
 * the configured server. Along the way it may store part of the device parameters. The result goes
 * to the owner's handler as message 1 carrying the parsed JSON, or as message 0 carrying an error
 * text that is also kept in the owner's errorMessage.
 */
package com.valnerel;

import android.content.Context;
import android.os.Message;

class FetchJsonTask implements Runnable {
  final AdRequest owner;
  final Context context;
  final int page;
  final int pageSize;

  FetchJsonTask(AdRequest owner, Context context, int page, int pageSize) {
    this.owner = owner;
    this.context = context;
    this.page = page;
    this.pageSize = pageSize;
  }

  @Override
  public void run() {
    // init runs before anything is read from the owner, including the base URL.
    this.owner.init(this.context);

    try {
      String deviceParams = DeviceHelper.getDeviceParams(this.context);
      StringBuilder paramString = new StringBuilder(this.owner.getBaseUrl(this.context));
      paramString.append("&output=JSON");
      paramString.append("&").append(deviceParams);
      paramString.append("&pn=").append(this.page);
      paramString.append("&pagesize=").append(this.pageSize);
      // Only spaces are percent-encoded; every other character is sent unchanged.
      String url = paramString.toString().replaceAll(" ", "%20");

      String jsonResult = DeviceHelper.request(SecretKeys.getServer(), url);
      String paramKey = ParamKeys.packageKey;
      StringBuilder keyValue = new StringBuilder();
      keyValue.append("&");
      keyValue.append(paramKey);
      keyValue.append("=");
      paramKey = keyValue.toString();
      int keyLength = paramKey.length();
      int encryptedStringLength = 10;
      // With a key of "pk", paramKey is "&pk=" and keyLength is 4, so the trimmed parameters must
      // be longer than 14 characters, and the substring starts at index 3.
      if (deviceParams.trim().length() > encryptedStringLength + keyLength) {
        // keeps the leading "=" of the key/value pair
        String encryptedKey = deviceParams.substring(keyLength - 1);
        if (encryptedKey != null && !encryptedKey.equals("")) {
          DeviceHelper.storeParam(encryptedKey);
        }
      }

      LogUtil.log("jsonResult", jsonResult);
      Message localMessage = this.owner.handler.obtainMessage();
      if (jsonResult != null && !jsonResult.trim().equals("")) {
        localMessage.what = 1;
        localMessage.obj = AdRequest.parseJson(jsonResult);
        this.owner.handler.sendMessage(localMessage);
      } else {
        // A null or blank response counts as a failure, and errorMessage then holds that null or
        // blank text.
        this.owner.errorMessage = jsonResult;
        localMessage.what = 0;
        localMessage.obj = this.owner.errorMessage;
        this.owner.handler.sendMessage(localMessage);
      }
    } catch (Exception e) {
      Message localMessage = this.owner.handler.obtainMessage();
      // Any exception in the request or parsing ends up here as message 0.
      this.owner.errorMessage = e.getMessage();
      localMessage.what = 0;
      localMessage.obj = this.owner.errorMessage;
      this.owner.handler.sendMessage(localMessage);
    }

  }
}
