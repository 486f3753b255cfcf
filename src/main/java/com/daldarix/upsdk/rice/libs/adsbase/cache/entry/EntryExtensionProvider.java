/*
 * Chooses which extension an entry keeps when it reads stored JSON.
 */
package com.daldarix.upsdk.rice.libs.adsbase.cache.entry;

import org.json.JSONObject;

public abstract class EntryExtensionProvider
{
  protected abstract EntryExtension provideExtension();
  
  /**
   * Returns a fresh candidate only when json is non-null and the candidate matches it; otherwise,
   * including when provideExtension returns null or throws, the given default comes back.
   */
  final EntryExtension resolveExtension(JSONObject json, EntryExtension defaultExtension)
  {
    EntryExtension extension = defaultExtension;
    if (json != null) {
      try
      {
        EntryExtension candidateExtension = provideExtension();
        if (candidateExtension.matches(json))
        {
          extension = candidateExtension;
          return extension;
        }
      }
      catch (Throwable t)
      {
        return extension;
      }
    }
    return extension;
  }
}
