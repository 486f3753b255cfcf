package com.daldarix.upsdk.rice.libs.adsbase.web.asset.local;

import android.content.Context;

/**
 * 本地网页资源包
 */
public interface LocalAssetProvider {

	boolean hasLocalAssets(Context context);

	boolean resetAndUpdate(Context context);
}
