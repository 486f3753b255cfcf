/*
 * Derives a per-installation identifier once and keeps it in a file named INSTALLATION in the
 * app's private files directory, so later launches read the stored value instead of recomputing
 * it. getInstance must run first to record the Context, because the static getInstallationId reads
 * that stored context. The first successful read is cached in a static field for the rest of the
 * process.
 */
package com.daldarix.upsdk.utils.device;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class InstallationId {
	private static InstallationId instance;
	private static Context context;
	private static String installationId = null;

	private InstallationId() {

	}

	/**
	 * Only the first non-null ctx is kept, so a later call with a different Context does not
	 * replace it.
	 */
	public static InstallationId getInstance(Context ctx) {
		if (context == null) {
			context = ctx;
		}

		if (instance == null) {
			instance = new InstallationId();
		}
		return instance;
	}

	/**
	 * 根据installationId来标识一次安装
	 */
	public static synchronized String getInstallationId() {
		// If the write or read fails, the field stays null, so this call returns null and the next
		// call tries again.
		if (installationId == null) {
			File installation = new File(context.getFilesDir(), "INSTALLATION");
			try {
				if (!installation.exists()) {
					writeInstallationId(installation, context);
				}
				installationId = readInstallationId(installation);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return installationId;
	}

	private static String readInstallationId(File f) throws IOException {
		RandomAccessFile raf = new RandomAccessFile(f, "r");
		// The file length sizes the buffer, so the whole stored id is read in one go; md5Hex
		// produces a 32-character id when it succeeds.
		byte[] bytes = new byte[(int) raf.length()];
		raf.readFully(bytes);
		raf.close();
		return new String(bytes);
	}

	private static void writeInstallationId(File f, Context context)
			throws IOException {
		FileOutputStream out = new FileOutputStream(f);
		try {
			// Five device values are concatenated and hashed, so the file holds a fixed-length hex
			// digest rather than the raw device data.
			String info = DeviceInfo.getHardwareId(context) + DeviceInfo.getSimId(context)
					+ DeviceInfo.getAndroidId(context) + DeviceInfo.getSerialNumber()
					+ DeviceInfo.getModelName();
			String id = Md5Utils.md5Hex(info);
			out.write(id.getBytes());
		} finally {
			out.close();
		}
	}
}
