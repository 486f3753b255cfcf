/*
 * Keeps CacheEntry records in a single CacheStore named by StringIds and backed by StoreFactory's
 * primary store. createEntry builds and loads an entry, saveEntry writes one, and removeEntry
 * deletes one by key.
 */
package com.daldarix.upsdk.rice.libs.adsbase.cache.entry;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.core.cache.CacheStore;
import com.daldarix.upsdk.utils.device.Md5Utils;
import com.daldarix.upsdk.rice.libs.adsbase.res.StringIds;
import com.daldarix.upsdk.rice.libs.adsbase.storage.StoreFactory;

public class CacheManager extends CacheStore {
  private static CacheManager instance = null;

  public CacheManager(Context context) {
    super(context, StringIds.getEntryCacheName(), StoreFactory.getPrimaryStore(context));
  }

  /**
   * Lazily builds the single instance; if construction throws, null is returned and the next call
   * tries again.
   */
  public static synchronized CacheManager getInstance(Context context) {
    try {
      if (instance == null) {
        instance = new CacheManager(context);
      }
    } catch (Throwable t) {
    }
    return instance;
  }

  /**
   * Returns the entry only when load reports success; a package name that normalizes to null makes
   * the constructor throw, which also yields null.
   */
  public CacheEntry createEntry(Context context, String packageName, EntryExtensionProvider extensionProvider) {
    try {
      CacheEntry entry = new CacheEntry(packageName, extensionProvider);
      if (load(entry)) {
        return entry;
      }
    } catch (Throwable t) {
    }
    return null;
  }

  public boolean saveEntry(Context context, CacheEntry entry) {
    return save(entry);
  }

  public boolean removeEntry(String packageName) {
    // The key is computed from the name as given, without the constructor's normalization, so pass
    // the normalized name to reach the same record.
    return remove(Md5Utils.toFileName(packageName));
  }
}
