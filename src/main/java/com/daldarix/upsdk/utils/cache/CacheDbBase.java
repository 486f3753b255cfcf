package com.daldarix.upsdk.utils.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 键值缓存表：key、内容、过期时间（毫秒时间戳，-1 表示永不过期）
 */
public abstract class CacheDbBase extends SQLiteOpenHelper {
	private static final String TABLE = "ups_cache";

	public CacheDbBase(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (k TEXT PRIMARY KEY, v BLOB, expired_at INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	public synchronized boolean saveBytes(String key, byte[] value, long expiredAt) {
		ContentValues values = new ContentValues();
		values.put("k", key);
		values.put("v", value);
		values.put("expired_at", expiredAt);
		return getWritableDatabase().replace(TABLE, null, values) != -1;
	}

	public synchronized byte[] loadBytes(String key) {
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "v", "expired_at" }, "k=?",
				new String[] { key }, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			long expiredAt = cursor.getLong(1);
			if (expiredAt > 0 && expiredAt < System.currentTimeMillis()) {
				return null;
			}
			return cursor.getBlob(0);
		} finally {
			cursor.close();
		}
	}
}
