package cn.garmelin.android.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpTasks {
	public static void downloadFile(Context context, final String url,
			final File file, final FileDownloadCallback callback) {
		new AsyncTask<String, String, Boolean>() {
			@Override
			protected Boolean doInBackground(String... params) {
				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				FileOutputStream fos = null;
				try {
					HttpResponse response = client.execute(get);
					if (response.getStatusLine().getStatusCode() != 200) {
						return false;
					}
					HttpEntity entity = response.getEntity();
					InputStream is = entity.getContent();
					long total = entity.getContentLength();
					// long so the percentage math does not overflow on large files
					long len = 0;
					if (is != null) {
						fos = new FileOutputStream(file);
						byte[] buf = new byte[1024];
						int count;
						while ((count = is.read(buf)) != -1) {
							len += count;
							int percent = (int) (len * 100 / total);
							publishProgress(percent + "");
							fos.write(buf, 0, count);
						}

					}
					fos.flush();
					if (fos != null) {
						fos.close();
					}
					return true;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					client.getConnectionManager().shutdown();
					try {
						if (fos != null)
							fos.close();
					} catch (IOException e) {
					}
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (callback != null)
					callback.onFinish(result);
			}

			@Override
			protected void onProgressUpdate(String... values) {
				super.onProgressUpdate(values);
				if (callback != null)
					callback.onProgress(values);
			}
		}.execute();
	}



	public static void postRequest(Context context,final String url, final StringCallback callback){
		new AsyncTask<String, Void, String[]>() {
			@Override
			protected String[] doInBackground(String... params) {
				String ret[]=new String[2];
				try {
					HttpClient client=new DefaultHttpClient();
					HttpPost post=new HttpPost(url);
					HttpResponse response = client.execute(post);
					HttpEntity entity = response.getEntity();
					int statusCode = response.getStatusLine().getStatusCode();
					ret[0]=""+statusCode;
					if(200==statusCode && entity != null){
						ret[1] = EntityUtils.toString(entity, "UTF-8");
					}
				} catch (Exception e) {
					ret[0]="-1";
					ret[1]=e.getMessage();
				}
				return ret;
			}
			@Override
			protected void onPostExecute(String[] result) {
				super.onPostExecute(result);
				switch (Integer.valueOf(result[0])) {
					case 200:
						if(callback!=null)
							callback.onSuccess(result[1]);
						break;
					default:
						if(callback!=null)
							callback.onFail(result[1]);
						break;
				}
			}
		}.execute();
	}
}
