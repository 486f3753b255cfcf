package com.bridatra.android.lockscreenpro.helpers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.daldarix.upsdk.utils.ActivityStyler;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class AppUtils {

	/** 二维码边长（像素） */
	private static final int QR_SIZE = 400;

	/**
	 * 读取 AndroidManifest 中的 meta-data 值
	 */
	public static String getMetaData(Context context, String key) {
		return ActivityStyler.getValue(context, key);
	}

	/**
	 * 生成显示分享链接二维码的对话框（由调用者 show）
	 */
	public static Dialog createQrCodeDialog(Context context, String url) {
		ImageView imageView = new ImageView(context);
		try {
			BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
			int[] pixels = new int[QR_SIZE * QR_SIZE];
			for (int y = 0; y < QR_SIZE; y++) {
				for (int x = 0; x < QR_SIZE; x++) {
					pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			imageView.setImageBitmap(Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888));
		} catch (WriterException e) {
			e.printStackTrace();
		}
		Dialog dialog = new Dialog(context);
		dialog.setTitle("二维码");
		dialog.setContentView(imageView);
		return dialog;
	}
}
