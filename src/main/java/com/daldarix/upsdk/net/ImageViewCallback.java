/*
 * Delivers an asynchronously loaded image to a NetWorkImageView, falling back to a default
 * resource through applyImage.
 */
package com.daldarix.upsdk.net;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.daldarix.upsdk.net.image.ImageCallback;

class ImageViewCallback implements ImageCallback
{
	final NetWorkImageView view;
	final int defaultRes;
	
	ImageViewCallback(NetWorkImageView view, int defaultRes)
	{
		this.view = view;
		this.defaultRes = defaultRes;
	}
	
	@Override
	public void onImageLoaded(Drawable image, String url) 
	{
		Object tag = view.getTag();
		// A String tag that names a different URL blocks the image, so a late result cannot
		// overwrite the view, and a finishing Activity receives nothing.
		if ((tag == null || !(tag instanceof String) || tag.toString().equals(url))&&
				!(view.context instanceof Activity && ((Activity)view.context).isFinishing()))
		{
			view.applyImage(image, defaultRes);
		}
	}
}
