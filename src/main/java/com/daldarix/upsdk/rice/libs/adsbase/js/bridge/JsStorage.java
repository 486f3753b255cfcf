/*
 * Static facade over one lazily created KeyValueStore backed by StoreFactory.getSenaryStore. Each
 * accessor first calls initStorage, which creates the shared store on the first call under the
 * class lock, and then delegates to it. Any exception becomes the caller's default value or false.
 * The store is built with the context of the first call, and later contexts are ignored.
 */
package com.daldarix.upsdk.rice.libs.adsbase.js.bridge;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.adsbase.storage.StoreFactory;
import com.daldarix.upsdk.rice.libs.core.cache.KeyValueStore;

public class JsStorage {
    /**
     * Shared by every caller and assigned once, on first use.
     */
    private static KeyValueStore SenaryStorage = null;

    private static synchronized void initStorage(Context context) {
        // The check runs inside a synchronized method, so concurrent first calls cannot build two
        // stores.
        if (SenaryStorage == null) {
            SenaryStorage = new KeyValueStore("android".trim() + "", StoreFactory.getSenaryStore(context));
        }
    }

    /**
     * 从存储中读取字符串数据。
     */
    public static String getString(Context context, String key, String defValue) {
        try {
            initStorage(context);
            // The lookup runs inside the try, so a failed initialization returns defValue instead
            // of throwing.
            return SenaryStorage.getString(key, defValue);
        } catch (Throwable t) {
            return defValue;
        }
    }

    /**
     * 将字符串数据存储。
     */
    public static boolean putString(Context context, String key, String value, long expireTime) {
        try {
            initStorage(context);
            return SenaryStorage.putString(key, value, expireTime);
        } catch (Throwable t) {
            return false;
        }
    }

    public static long getLong(Context context, String key, long defValue) {
        try {
            initStorage(context);
            return SenaryStorage.getLong(key, defValue);
        } catch (Throwable t) {
            return defValue;
        }
    }

    public static boolean putLong(Context context, String key, long value, long expireTime) {
        try {
            initStorage(context);
            return SenaryStorage.putLong(key, value, expireTime);
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean remove(Context context, String key) {
        try {
            initStorage(context);
            return SenaryStorage.remove(key);
        } catch (Throwable t) {
            return false;
        }
    }
}
