/*
 * Extra entry data that can test a stored JSON object with matches and produce one with toJson.
 */
package com.daldarix.upsdk.rice.libs.adsbase.cache.entry;

import org.json.JSONObject;

public abstract interface EntryExtension
{
  public abstract boolean matches(JSONObject json);

  public abstract JSONObject toJson();
}
