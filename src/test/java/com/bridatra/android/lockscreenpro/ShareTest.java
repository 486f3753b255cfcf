package com.bridatra.android.lockscreenpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.daldarix.upsdk.UPS;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void shareListsFivePlatformsAndTheQrCodeCarriesTheShareUrl() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		String url = "http://www.service.example/invite/U10001";
		UPS.getInstance().getListener().onShare(splash, "邀请好友赚积分", "钱鹿锁屏Pro", url,
				"http://cdn.service.example/img/share.png");

		Dialog share = ShadowDialog.getLatestDialog();
		ListView platforms = (ListView) share.getWindow().findViewById(R.id.help_list);
		assertEquals(5, platforms.getAdapter().getCount());
		shadowOf(platforms).performItemClick(4);

		assertFalse(share.isShowing());
		Dialog qr = ShadowDialog.getLatestDialog();
		ImageView code = (ImageView) ((ViewGroup) qr.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		assertEquals(url, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
	}
}
