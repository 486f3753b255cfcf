/*
 * Spot configuration that fills its own fields and the inherited BaseConfig fields from a JSON
 * object. The JSON key names come from SecretStrings when the instance is created, and parseConfig
 * reads each one with a default for a missing key.
 */
package com.daldarix.upsdk.rice.spot;

import org.json.JSONObject;

import com.daldarix.upsdk.rice.secrets.BaseConfig;
import com.daldarix.upsdk.rice.secrets.SecretStrings;
import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;

public class SpotConfig extends BaseConfig {

	/**
	 * Stays false unless parseConfig reads an enabled value of exactly 1.
	 */
	public boolean enabled = false;

	/**
	 * Both counts are read as ints and default to 0 when their keys are missing.
	 */
	public int showCount, showLimit;

	/**
	 * The key names are looked up once per instance and then reused by every parseConfig call.
	 */
	public final String keyIdentifier = SecretStrings.getKeyIdentifier();
	public final String keyTitle 	  = SecretStrings.getKeyTitle();
	public final String keyUrl	  = SecretStrings.getKeyUrl();
	public final String keyImage	  = SecretStrings.getKeyImage();
	public final String keyVersion	  = SecretStrings.getKeyVersion();

	public final String keyFormat	  = SecretStrings.getKeyFormat();
	public final String keyTimeout	  = SecretStrings.getKeyTimeout();
	public final String keyDelay	  = SecretStrings.getKeyDelay();
	public final String keyInterval	  = SecretStrings.getKeyInterval();
	public final String keyCount	  = SecretStrings.getKeyCount();
	public final String keyLimit	  = SecretStrings.getKeyLimit();

	public final String keyRate	= SecretStrings.getKeyRate();
	public final String keyName	= SecretStrings.getKeyName();
	public final String keyEnabled	= SecretStrings.getKeyEnabled();
	public final String keyExtra	= SecretStrings.getKeyExtra();

	/**
	 * A null object leaves every field unchanged. Missing keys give 0 or "", and timeout, delay
	 * and interval are kept as strings. If an exception is thrown partway, it is swallowed, so
	 * fields assigned before it keep their new values and the rest keep their old ones.
	 */
	public void parseConfig(JSONObject obj) {

        if (obj != null) {
            try {
                identifier = JsonUtils.getInt(obj, keyIdentifier, 0);
                title = JsonUtils.getString(obj, keyTitle, "");
                url = JsonUtils.getString(obj, keyUrl, "");
                image = JsonUtils.getString(obj, keyImage, "");
                version = JsonUtils.getString(obj, keyVersion, "");

                format = JsonUtils.getString(obj, keyFormat, "");
                timeout = JsonUtils.getString(obj, keyTimeout, "");
                delay = JsonUtils.getString(obj, keyDelay, "");
                interval = JsonUtils.getString(obj, keyInterval, "");
                showCount = JsonUtils.getInt(obj, keyCount, 0);
                showLimit = JsonUtils.getInt(obj, keyLimit, 0);

                rate = JsonUtils.getInt(obj, keyRate, 0);
                name = JsonUtils.getString(obj, keyName, "");
                // Any value other than 1 gives false; for example, 2 or a missing key both disable
                // it.
                enabled = JsonUtils.getInt(obj, keyEnabled, 0) == 1;
                extra = JsonUtils.getString(obj, keyExtra, "");

                if (identifier != 0 && format.equals("")) {
                }

            } catch (Exception e) {
            }
        }
    }
}
