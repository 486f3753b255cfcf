package cn.garmelin.android.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceHelper {
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    public static final String PREFERENCE_NAME = "preference_daow";
    private static PreferenceHelper instance;

    private PreferenceHelper(Context context) {
        init(context);
    }

    public static PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        instance.init(context);
        return instance;
    }

    public String getString(Context context, String key, String defString) {
        if (preferences == null || editor == null) {
            preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
        if (preferences != null) {
            return preferences.getString(key, defString);
        }
        return defString;
    }

    public String getString(String key, String defString) {
        return preferences.getString(key, defString);
    }

    public JSONObject getJson(String key) {
        String string = getString(key, "");
        JSONObject json = null;
        try {
            json = new JSONObject(string);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void reset() {
        preferences = null;
        editor = null;
        instance = null;
    }

    public void init(Context context) {
        if (preferences == null || editor == null) {
            try {
                preferences = context.getSharedPreferences(PREFERENCE_NAME,
                        Context.MODE_PRIVATE);
                editor = preferences.edit();
            } catch (Exception e) {
            }
        }
    }

    public void putInt(String key, int val) {
        if (editor != null) {
            editor.putInt(key, val);
            editor.commit();
        }
    }

    public void putLong(String key, long val) {
        editor.putLong(key, val);
        editor.commit();
    }

    public void putJson(String key, JSONObject json) {
        putString(key, json.toString());
    }

    public void putBoolean(String key, boolean val) {
        editor.putBoolean(key, val);
        editor.commit();
    }

    public int getInt(String key, int defVal) {
        return preferences.getInt(key, defVal);
    }

    public long getLong(String key, long defVal) {
        return preferences.getLong(key, defVal);
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public void putString(String key, String val) {
        editor.putString(key, val);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defVal) {
        return preferences.getBoolean(key, defVal);
    }

}
