/*
 * Answers a page's request for details of an installed app. It scans the installed packages for
 * the requested packageName. On a match it returns a success envelope whose data holds the app
 * label, version name, version code and, when iconType is 1, the application icon as a Base64 PNG.
 * An unknown package gives error code 3, and any exception gives null.
 */
package com.daldarix.upsdk.rice.action.impl;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.JsBridge;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.ParamBridgeHandler;
import com.daldarix.upsdk.rice.libs.adsbase.js.base.handler.TaskRunner;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONObject;

public class AppInfoAction extends ParamBridgeHandler {
    @Override
    public String handle (JsBridge bridge, TaskRunner runner, String paramText) {
        // Adds no behaviour to the parent's handle.
        return super.handle(bridge, runner, paramText);
    }

    @Override
    protected JSONObject buildJsonWith (JsBridge bridge, TaskRunner runner, JSONObject paramObject) {
        JSONObject json = null;

        try {
            // A missing packageName stays null. No package name equals null, so the result is
            // error 3.
            String packageName = JsonUtils.optString(paramObject, "packageName", null);
            // iconType defaults to 0, in which case no icon is encoded and the icon field stays an
            // empty string.
            int iconType = JsonUtils.optInt(paramObject, "iconType", 0);
            String appName = "";
            String version = "";
            int versionCode = 0;
            String iconData = "";
            Drawable icon = null;
            // Flag 0 asks only for basic package info. The list is scanned in order and the first
            // match wins.
            List<PackageInfo> installPackages = bridge.getAppContext().getPackageManager().getInstalledPackages(0);

            for (int i = 0; i < installPackages.size(); i++) {
                PackageInfo packageInfo = installPackages.get(i);

                if (packageInfo.packageName.equals(packageName)) {
                    appName = packageInfo.applicationInfo.loadLabel(bridge.getAppContext().getPackageManager())
                              .toString();
                    version = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;

                    icon = packageInfo.applicationInfo.loadIcon(bridge.getAppContext().getPackageManager());
                    break;
                }
            }

            // A missing app is detected through an empty label, so an installed app whose label is
            // empty also reports error 3.
            if (appName.equals("")) {
                json = buildErrorJson(3);
            } else {
                if (iconType == 1) {
                    Bitmap bitmap;

                    // Bitmap-backed icons are used directly. Any other drawable is drawn onto a
                    // new ARGB_8888 bitmap at its intrinsic size.
                    if (icon instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable)icon).getBitmap();
                    } else {
                        // A drawable with no intrinsic size reports -1, which makes createBitmap
                        // throw; the method then returns null.
                        bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        icon.draw(new Canvas(bitmap));
                    }

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                    // Base64.DEFAULT inserts line breaks into the encoded string, and the page
                    // receives them as part of the icon value.
                    iconData = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                }

                // buildErrorJson(0) serves as the success envelope, and the app details are
                // attached to it under "data".
                json = buildErrorJson(0);
                JSONObject obj = new JSONObject();
                obj.put("appName", appName);
                obj.put("versionName", version);
                obj.put("versionCode", versionCode);
                obj.put("icon", iconData);
                json.put("data", obj);
            }
        } catch (Throwable e) {
            json = null;
        }

        return json;
    }
}
