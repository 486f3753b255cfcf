/*
 * An ImageView that shows images fetched by URL through one ImageLoader shared by every instance.
 * loadImage shows whatever loadAsync returns at once. It also hands an ImageViewCallback the same
 * default resource for a later result.
 */
package com.daldarix.upsdk.net;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.daldarix.upsdk.net.image.ImageLoader;

public class NetWorkImageView extends ImageView {

	/**
	 * Static, so the first view's init creates it with that view's context and every later view
	 * reuses it.
	 */
	private static ImageLoader cache;
	Context context;
	public NetWorkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public NetWorkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NetWorkImageView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		
		if (cache == null) {
			cache = new ImageLoader(context);
		}
	}

	void applyImage(Drawable image, int res) {
		if (image != null) {
			setImageDrawable(image);
		} else if (res != -1) {
			setImageResource(res);
		}
	}
	
	public void loadImage(String url) {
		loadImage(url, -1);
	}

	public void loadImage(String url, int res) {

		if (TextUtils.isEmpty(url)) { // default logo
			setImageResource(res);
		} else {
			Drawable image = cache.loadAsync(url, new ImageViewCallback(this, res));
			applyImage(image, res);
		}
	}

}
