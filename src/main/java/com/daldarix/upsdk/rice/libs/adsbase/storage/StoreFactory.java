/*
 * Hands out six lazily created, process-wide KeyValueStore instances, each opened under its own
 * name from StringIds. Every getter is synchronized on the class, so concurrent first calls still
 * build only one store per slot. If construction throws, the getter returns null and the slot
 * stays empty, so the next call retries. The third constructor argument differs between slots and
 * is passed through unchanged.
 */
package com.daldarix.upsdk.rice.libs.adsbase.storage;

import android.content.Context;

import com.daldarix.upsdk.rice.libs.core.cache.KeyValueStore;
import com.daldarix.upsdk.rice.libs.adsbase.res.StringIds;

public class StoreFactory extends KeyValueStore {
  private static KeyValueStore primaryStore = null;
  private static KeyValueStore secondaryStore = null;
  private static KeyValueStore tertiaryStore = null;
  private static KeyValueStore quaternaryStore = null;
  private static KeyValueStore quinaryStore = null;
  private static KeyValueStore senaryStore = null;

  public static synchronized KeyValueStore getPrimaryStore(Context appContext) {
    try {
      if (primaryStore == null) {
        // Wrapping the application context means a store held in this static field does not keep
        // an Activity alive.
        primaryStore = new KeyValueStore(appContext.getApplicationContext(), StringIds.getPrimaryStoreName(), 1);
      }
    } catch (Throwable t) {
    }
    return primaryStore;
  }

  public static synchronized KeyValueStore getSecondaryStore(Context appContext) {
    try {
      if (secondaryStore == null) {
        secondaryStore = new KeyValueStore(appContext.getApplicationContext(), StringIds.getSecondaryStoreName(), 1);
      }
    } catch (Throwable t) {
    }
    return secondaryStore;
  }

  public static synchronized KeyValueStore getTertiaryStore(Context appContext) {
    try {
      if (tertiaryStore == null) {
        tertiaryStore = new KeyValueStore(appContext.getApplicationContext(), StringIds.getTertiaryStoreName(), 5);
      }
    } catch (Throwable t) {
    }
    return tertiaryStore;
  }

  public static synchronized KeyValueStore getQuaternaryStore(Context appContext) {
    try {
      if (quaternaryStore == null) {
        // Unlike most slots, this one and the quinary store keep the context exactly as passed.
        quaternaryStore = new KeyValueStore(appContext, StringIds.getQuaternaryStoreName(), 2);
      }
    } catch (Throwable t) {
    }
    return quaternaryStore;
  }

  public static synchronized KeyValueStore getQuinaryStore(Context appContext) {
    try {
      if (quinaryStore == null) {
        quinaryStore = new KeyValueStore(appContext, StringIds.getQuinaryStoreName(), 3);
      }
    } catch (Throwable t) {
    }
    return quinaryStore;
  }

  public static synchronized KeyValueStore getSenaryStore(Context appContext) {
    try {
      if (senaryStore == null) {
        senaryStore = new KeyValueStore(appContext.getApplicationContext(), StringIds.getSenaryStoreName(), 1);
      }
    } catch (Throwable t) {
    }
    return senaryStore;
  }

  /**
   * Passes nulls to the superclass; callers use the static getters rather than instances.
   */
  protected StoreFactory() {
    super(null, null, 0);
  }
}
