/*
 * Holds one cached record tied to a package name and converts it to and from JSON text for a
 * CacheItem store. The constructor fixes the package name and the cache key derived from it.
 * Setters fill the other fields, serialize writes them out, and deserialize reads them back only
 * for a matching package. The package name, name and secure content go through StringCrypto with
 * one shared key; the remaining fields are plain JSON values. Ad download details and an optional
 * extension are kept only when they pass their own completeness or matching checks.
 */
package com.daldarix.upsdk.rice.libs.adsbase.cache.entry;

import com.daldarix.upsdk.rice.libs.core.util.JsonUtils;
import com.daldarix.upsdk.utils.device.StringUtils;
import com.daldarix.upsdk.rice.libs.core.cache.CacheItem;
import com.daldarix.upsdk.utils.device.Md5Utils;
import com.daldarix.upsdk.rice.libs.adsbase.res.StringIds;
import com.daldarix.upsdk.rice.libs.adsbase.js.bridge.JsPayload;
import com.daldarix.upsdk.rice.libs.security.crypto.StringCrypto;

import org.json.JSONObject;

public class CacheEntry
  implements CacheItem
{
  /**
   * Used by both serialize and deserialize, so the two sides must share it or the stored pkg value
   * never decrypts to a match and every load fails.
   */
  private static final String cipherKey = StringIds.getEntryCipherKey();
  /**
   * Written under "ext" when its toJson returns non-null; during deserialize it is replaced only
   * when the provider resolves a non-null extension.
   */
  private EntryExtension extension;
  private String secureContent;
  
  private String packageName;
  
  private String plainContent;
  
  private boolean autoRefresh = false;
  
  private long createdTime;
  
  private String source;
  
  private String title;
  
  private String cacheKey;
  
  /**
   * Defaults to 30 minutes: 30 × 60 × 1000 = 1,800,000 ms. serialize does not write it, so a
   * reloaded entry keeps whatever value this instance already holds.
   */
  private long validCacheTime = 30L * 60L * 1000L;
  private boolean cacheable = true;
  private long lastUpdated = 0L;
  private String extraInfo;
  private EntryExtensionProvider extensionProvider;
  private String name;
  private boolean loaded;
  private JsPayload adInfo;

  public CacheEntry(String packageName, EntryExtensionProvider extensionProvider){
    // Normalization may yield null, which is rejected below, so every constructed entry has a
    // non-null package name and cache key.
    String packName = StringUtils.normalize(packageName);
    if (packName == null) {
      throw new NullPointerException("packageName is null");
    }
    this.packageName = packName;
    // The key depends only on the normalized package name, so two entries for the same package
    // share one stored record.
    cacheKey = Md5Utils.toFileName(this.packageName);
    this.extensionProvider = extensionProvider;
  }

  public String getName() {
    return name;
  }

  public void setLastUpdated(long lastUpdated) {
    this.lastUpdated = lastUpdated;
  }
  
  public void setExtension(EntryExtension extension) {
    this.extension = extension;
  }

  public void setAdInfo(JsPayload adInfo) {
    this.adInfo = adInfo;
  }

  public void setName(String name) {
    // Blank names are stored as null: "  ad  " becomes "ad" and "   " becomes null, and serialize
    // skips a null name.
    if (name != null) {
      name = name.trim();
      if (name.length() == 0) {
        name = null;
      }       
    }
    this.name = name;    
  }

  public void setLoaded(boolean loaded) {
    this.loaded = loaded;
  }
  public long getLastUpdated() {
    return lastUpdated;
  }
  public void setCreatedTime(long createdTime) {
    this.createdTime = createdTime;
  }
  public void setExtraInfo(String extraInfo){
    this.extraInfo = extraInfo;
  }
  
  public void setCacheable(boolean cacheable){
    this.cacheable = cacheable;
  }
  
  
  public String getExtraInfo(){
    return extraInfo;
  }
  
  public void setValidCacheTime(long validCacheTime){
    this.validCacheTime = validCacheTime;
  }
  
  public void setTitle(String title){
    this.title = title;
  }
  
  public void setAutoRefresh(boolean autoRefresh){
      this.autoRefresh = autoRefresh;
  }
  
  public void setSecureContent(String secureContent){
    this.secureContent = secureContent;
  }

  public boolean isLoaded() {
    return loaded;
  }

  /**
   * Returns false and changes no field when the text does not parse or the package does not match.
   * After a match, each field is read in its own try block so one bad value does not stop the
   * rest, and the result is true even if some fields fail.
   */
  @Override
  public boolean deserialize(String object){
    boolean success = false;
    try{
      JSONObject root = JsonUtils.parseObject(object);
      if(root!=null){
        String packageKey = JsonUtils.optString(root,"pkg",null);        
        if(packageKey!=null){
          String packageValue = StringCrypto.decrypt(packageKey,cipherKey);
          // only entries written for this package are accepted
          if(packageValue!=null && packageValue.equals(packageName)){
            try{
              String name = JsonUtils.optString(root,"name",null);        
              if(name!=null){
                // A value that does not decrypt leaves the current name as it is; a decrypted
                // blank name becomes null through setName.
                String orgName = StringCrypto.decrypt(name,cipherKey);
                if(orgName != null){
                  setName(orgName);
                }
              }
            }catch(Throwable e){
              
            }

            try{
              String enContent = JsonUtils.optString(root,"sec",null);
              if(enContent!=null){
                String content = StringCrypto.decrypt(enContent,cipherKey);
                if(content!=null){
                  this.secureContent = content;
                }
              }
            }catch(Throwable e){
              
            }
            
            try{
              // plain, auto, cacheable and ctime fall back to their current values when absent,
              // while source and title reset to null, updated to 0, extra to an empty string and
              // loaded to false.
              this.plainContent = JsonUtils.optString(root,"plain",plainContent);
            }catch(Throwable e){
              
            }
            
            try{
              this.autoRefresh = JsonUtils.optBoolean(root,"auto",autoRefresh);
            }catch(Throwable e){
              
            }
            
            try{
              this.cacheable = JsonUtils.optBoolean(root,"cacheable",cacheable);
            }catch(Throwable e){
              
            }
            
            try{
              this.createdTime = JsonUtils.optLong(root,"ctime",createdTime);
            }catch(Throwable e){
              
            }
            
            try{
              this.source = JsonUtils.optString(root,"source",null);
            }catch(Throwable e){
              
            }
            
            try{              
              this.title = JsonUtils.optString(root, "title",null);
            }catch(Throwable e){
              
            }
            
            try{
              this.lastUpdated = JsonUtils.optLong(root, "updated", 0L);
            }catch(Throwable e){
              
            }
            try{
              this.extraInfo = JsonUtils.optString(root, "extra", "");
            }catch(Throwable e){
              
            }

            try{
              loaded = JsonUtils.optBoolean(root, "loaded", false);
            }catch(Throwable e){
              
            }

            // Builds a fresh payload from the flat app fields and replaces adInfo only when
            // isComplete accepts it, so an incomplete record keeps the existing adInfo.
            try{
              String appId,appKey,appSecret,deepLink;
              int downloadType;
              appId = JsonUtils.optString(root,"appId",null);
              appSecret = JsonUtils.optString(root,"appSecret",null);
              appKey = JsonUtils.optString(root,"appKey",null);
              deepLink = JsonUtils.optString(root,"deepLink", null);
              downloadType = JsonUtils.optInt(root,"downloadType",0);
              JsPayload downloadInfo = new JsPayload();
              downloadInfo.setAppId(appId);
              downloadInfo.setAppKey(appKey);
              downloadInfo.setSecret(appSecret);
              downloadInfo.setDeepLink(deepLink);
              downloadInfo.setDownloadType(downloadType);
              try{
                // Cookie parsing has its own catch so a bad cookie value does not discard the
                // other download fields.
                String cookies = JsonUtils.optString(root,"cookies",null);
                downloadInfo.setCookies(JsonUtils.parseObject(cookies));            
              }catch(Exception e){
                
              }
              if(downloadInfo.isComplete()){
                adInfo = downloadInfo;
              }
            }catch(Throwable e){
              
            }                  
            
            try{
              // The provider returns the current extension unless its own candidate matches the
              // "ext" object, so a missing or unmatched object keeps it; without a provider
              // nothing changes.
              EntryExtension extension = extensionProvider==null?null:extensionProvider.resolveExtension(JsonUtils.optJSONObject(root,"ext",null),this.extension);
              if(extension!=null)
                this.extension = extension;
            }catch(Throwable e){
              
            }
            success = true;

          }
        }
      }
    }catch(Throwable t){

    }
    return success;
  }

  public String getTitle(){
    return title;
  }

  public void setSource(String source){
    this.source = source;
  }
  
  public String getPackageName() {
    return packageName;
  }


  public boolean isCacheable(){
    return cacheable;
  }
  
  @Override
  public String getCacheKey(){
    return cacheKey;
  }

  @Override
  public long getValidCacheTime_ms(){
    return validCacheTime;
  }

  public String getSecureContent(){
    return secureContent;
  }
 
  public String getSource(){
    return source;
  }

  public boolean isAutoRefresh(){
    return autoRefresh;
  }
  
  public EntryExtension getExtension(){
    return extension;
  }

  public JsPayload getAdInfo(){
    return adInfo;
  }
  /**
   * Returns the JSON text, or null if building it throws. pkg is always written so a later
   * deserialize can match it, while name and sec are written encrypted and only when non-null.
   */
  @Override
  public String serialize(){
    String serialized = null;
    try{
      JSONObject root = new JSONObject();
      
      String enContent = StringCrypto.encrypt(packageName,cipherKey);
      root.put("pkg",enContent);
      
      if (name != null) {
        enContent = StringCrypto.encrypt(name,cipherKey);
        root.put("name", enContent);
      }
      
      if(secureContent!=null){
        enContent = StringCrypto.encrypt(secureContent,cipherKey);
        root.put("sec",enContent);
      }
      
      if(plainContent!=null)
        root.put("plain",plainContent);
      
      root.put("auto",autoRefresh);
      
      root.put("ctime",createdTime);
      
      if(extension!=null){
        try{
          JSONObject json = extension.toJson();
          if(json!=null){
            root.put("ext", json);
          }
        }catch(Throwable t){
          
        }
      }

      // Download fields are flattened into the root under the same keys deserialize reads, and
      // only for a complete payload.
      if(adInfo!=null && adInfo.isComplete()){
        try{
          root.put("appId",adInfo.getAppId());
          root.put("appSecret",adInfo.getSecret());
          root.put("appKey",adInfo.getAppKey());
          root.put("deepLink",adInfo.getDeepLink());
          root.put("downloadType",adInfo.getDownloadType());
          if(adInfo.getCookies() != null)
            root.put("cookies",adInfo.getCookies());
        }catch(Throwable e){
          
        }
      }
      
      root.put("cacheable", cacheable);
      
      // With org.json, putting a null value removes the key, so a null title reads back as null
      // and a null extra reads back as an empty string.
      root.put("title", title);
      
      root.put("updated", lastUpdated);
      
      if(source != null){
        root.put("source", source);
      }
      root.put("extra", extraInfo);

      root.put("loaded", loaded);

      serialized = root.toString();
    }catch(Throwable t){
    	
    }

    return serialized;
  }
}
