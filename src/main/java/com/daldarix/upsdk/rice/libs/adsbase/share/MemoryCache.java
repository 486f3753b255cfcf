/*
 * Keeps a process-wide static map from string keys to objects. Each operation swallows exceptions
 * and signals failure through its return value.
 */
package com.daldarix.upsdk.rice.libs.adsbase.share;

import java.util.HashMap;

public class MemoryCache {
  static private HashMap cache = new HashMap();
  static public Object get(String key){
    Object o = null;
    try {
      o = cache.get(key);
    } catch (Exception e) {
    }
    return o;
  }

  static public boolean put(String key, Object value) {
    boolean result = true;
    try {
      // Keeps the first value stored for a key: a later put with the same key is ignored but still
      // returns true.
      if(!cache.containsKey(key)){
        cache.put(key, value);
      }
    } catch (Exception e) {
      result = false;
    }
    return result;
  }

  static public boolean contains(String key){
    boolean result = false;
    try {
      result = cache.containsKey(key);
    } catch (Exception e) {
    }
    return result;
  }

  static public boolean remove(String key){
    boolean result = false;
    try {
      // Returns true whether or not the key was present.
      cache.remove(key);
      result = true;
    } catch (Exception e) {
    }
    return result;
  }
}
