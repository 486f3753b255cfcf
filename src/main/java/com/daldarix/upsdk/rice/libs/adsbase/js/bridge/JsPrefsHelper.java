/*
 * Reads and writes two string preferences through JsStorage, choosing the storage key by a numeric
 * preference id; only ids 2 and 3 map to a key. Both methods switch to the application context
 * first. A null context, an unknown id or any thrown exception yields false or null rather than an
 * exception.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.bridge;

import android.content.Context;

import com.daldarix.upsdk.utils.device.StringUtils;

public class JsPrefsHelper {
    public static boolean writeString(Context ctx, int prefId, String value) {
        if (ctx != null) {
            try {
                Context appContext = ctx.getApplicationContext();
                // Empty values are refused before the id is checked, so an empty string never
                // reaches storage for any id.
                if (StringUtils.isEmpty(new String[]{value})) {
                    return false;
                }
                switch (prefId) {
                    case 2:
                        return JsStorage.putString(appContext, "asdfghijklmno", value, -1L);
                    case 3:
                        return JsStorage.putString(appContext, "asdfghijklmn", value, -1L);
                    default:
                        return false;
                }
            } catch (Throwable th) {
            }
        }
        return false;
    }

    public static String readString(Context ctx, int prefId) {
        if (ctx != null) {
            try {
                Context appContext = ctx.getApplicationContext();
                // Any id other than 2 or 3 returns null without touching storage.
                switch (prefId) {
                    case 2:
                        return JsStorage.getString(appContext, "asdfghijklmno", null);
                    case 3:
                        return JsStorage.getString(appContext, "asdfghijklmn", null);
                    default:
                        return null;
                }
            } catch (Throwable th) {
            }
        }
        return null;
    }
}
