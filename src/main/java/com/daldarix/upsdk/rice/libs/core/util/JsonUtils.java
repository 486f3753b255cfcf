package com.daldarix.upsdk.rice.libs.core.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON 读写: 全部为静态方法, 参数为null或出错时返回默认值, 从不抛出异常.
 * getX 与 optX 相同.
 */
public class JsonUtils {

	public static JSONObject parse(String json) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			return new JSONObject(json);
		} catch (Throwable e) {
			return null;
		}
	}

	public static JSONObject parseObject(String json) {
		return parse(json);
	}

	public static JSONObject parseJSONObject(String json) {
		return parse(json);
	}

	public static JSONObject parseJsonObject(String json) {
		return parse(json);
	}

	public static String optString(JSONObject obj, String key, String def) {
		try {
			if (obj != null && key != null && obj.has(key) && !obj.isNull(key)) {
				return obj.getString(key);
			}
		} catch (Throwable e) {
		}
		return def;
	}

	public static String getString(JSONObject obj, String key, String def) {
		return optString(obj, key, def);
	}

	public static int optInt(JSONObject obj, String key, int def) {
		try {
			if (obj != null && key != null && obj.has(key) && !obj.isNull(key)) {
				return obj.getInt(key);
			}
		} catch (Throwable e) {
		}
		return def;
	}

	public static int getInt(JSONObject obj, String key, int def) {
		return optInt(obj, key, def);
	}

	public static long optLong(JSONObject obj, String key, long def) {
		try {
			if (obj != null && key != null && obj.has(key) && !obj.isNull(key)) {
				return obj.getLong(key);
			}
		} catch (Throwable e) {
		}
		return def;
	}

	public static long getLong(JSONObject obj, String key, long def) {
		return optLong(obj, key, def);
	}

	public static boolean optBoolean(JSONObject obj, String key, boolean def) {
		try {
			if (obj != null && key != null && obj.has(key) && !obj.isNull(key)) {
				return obj.getBoolean(key);
			}
		} catch (Throwable e) {
		}
		return def;
	}

	public static boolean getBoolean(JSONObject obj, String key, boolean def) {
		return optBoolean(obj, key, def);
	}

	public static double optDouble(JSONObject obj, String key, double def) {
		try {
			if (obj != null && key != null && obj.has(key) && !obj.isNull(key)) {
				return obj.getDouble(key);
			}
		} catch (Throwable e) {
		}
		return def;
	}

	public static JSONObject optJSONObject(JSONObject obj, String key, JSONObject def) {
		try {
			if (obj != null && key != null && obj.has(key) && !obj.isNull(key)) {
				Object value = obj.get(key);
				if (value instanceof JSONObject) {
					return (JSONObject) value;
				}
				if (value instanceof String) {
					JSONObject parsed = parse((String) value);
					if (parsed != null) {
						return parsed;
					}
				}
			}
		} catch (Throwable e) {
		}
		return def;
	}

	public static JSONObject getJSONObject(JSONObject obj, String key, JSONObject def) {
		return optJSONObject(obj, key, def);
	}

	public static JSONObject getJsonObject(JSONObject obj, String key, JSONObject def) {
		return optJSONObject(obj, key, def);
	}

	public static JSONObject optJson(JSONObject obj, String key, JSONObject def) {
		return optJSONObject(obj, key, def);
	}

	public static JSONObject optJSONObjectAt(JSONArray array, int index, JSONObject def) {
		try {
			if (array != null && index >= 0 && index < array.length()) {
				JSONObject value = array.optJSONObject(index);
				if (value != null) {
					return value;
				}
			}
		} catch (Throwable e) {
		}
		return def;
	}

	public static JSONObject getJSONObject(JSONArray array, int index, JSONObject def) {
		return optJSONObjectAt(array, index, def);
	}

	public static JSONArray optJSONArray(JSONObject obj, String key, JSONArray def) {
		try {
			if (obj != null && key != null && obj.has(key) && !obj.isNull(key)) {
				Object value = obj.get(key);
				if (value instanceof JSONArray) {
					return (JSONArray) value;
				}
				if (value instanceof String) {
					return new JSONArray((String) value);
				}
			}
		} catch (Throwable e) {
		}
		return def;
	}

	public static JSONArray getJSONArray(JSONObject obj, String key, JSONArray def) {
		return optJSONArray(obj, key, def);
	}

	public static JSONArray getJsonArray(JSONObject obj, String key, JSONArray def) {
		return optJSONArray(obj, key, def);
	}

	public static boolean put(JSONObject obj, String key, Object value) {
		if (obj == null || key == null) {
			return false;
		}
		try {
			obj.put(key, value);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	public static boolean putInt(JSONObject obj, String key, int value) {
		return put(obj, key, value);
	}

	public static boolean putLong(JSONObject obj, String key, long value) {
		return put(obj, key, value);
	}

	public static boolean putString(JSONObject obj, String key, String value) {
		return put(obj, key, value);
	}

	public static boolean putJSONObject(JSONObject obj, String key, JSONObject value) {
		return put(obj, key, value);
	}
}
