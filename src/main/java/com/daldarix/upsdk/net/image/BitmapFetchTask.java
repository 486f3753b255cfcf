package com.daldarix.upsdk.net.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapFetchTask extends AsyncTask<Void, Void, Bitmap> {

	private ImageView imageView;
	private String url;

	public BitmapFetchTask(String url, ImageView imageView) {
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return downloadBitmap();
	}

	protected Bitmap downloadBitmap(Void... params) {
		Bitmap bitmap = null;
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url)
					.openConnection();
			con.setDoInput(true);
			con.connect();
			bitmap = BitmapFactory.decodeStream(con.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		showBitmap(bitmap);
	}

	protected void showBitmap(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		imageView.setImageBitmap(bitmap);
	}

}
