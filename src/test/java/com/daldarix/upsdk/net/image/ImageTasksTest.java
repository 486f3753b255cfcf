package com.daldarix.upsdk.net.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.daldarix.upsdk.HomeScreens;
import com.daldarix.upsdk.utils.ActivityStyler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.imageio.ImageIO;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ImageTasksTest {

	/** Serves a PNG as wide as the digit in the path; the first answer for a path with "cut" breaks off. */
	private static int serveImages() throws Exception {
		final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(() -> {
			boolean cut = true;
			while (true) {
				try (Socket s = server.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
					String path = in.readLine();
					while (!in.readLine().isEmpty()) {
					}
					ByteArrayOutputStream png = new ByteArrayOutputStream();
					ImageIO.write(new BufferedImage(path.replaceAll("\\D", "").charAt(0) - '0', 1,
							BufferedImage.TYPE_INT_RGB), "png", png);
					boolean broken = path.contains("cut") && cut;
					cut &= !broken;
					OutputStream out = s.getOutputStream();
					out.write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\nConnection: close\r\n\r\n"
							+ Integer.toHexString(png.size()) + "\r\n").getBytes());
					out.write(png.toByteArray(), 0, broken ? 8 : png.size());
					out.write((broken ? "" : "\r\n0\r\n\r\n").getBytes());
				} catch (Exception e) {
					return;
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
		return server.getLocalPort();
	}

	private static int widthOf(String url) {
		final Drawable[] loaded = new Drawable[1];
		final boolean[] done = new boolean[1];
		new ImageLoader(RuntimeEnvironment.getApplication()).loadAsync(url, new ImageCallback() {
			public void onImageLoaded(Drawable d, String imageUrl) {
				loaded[0] = d;
				done[0] = true;
			}
		});
		HomeScreens.await(url, () -> done[0]);
		return loaded[0] == null ? -1 : ((BitmapDrawable) loaded[0]).getBitmap().getWidth();
	}

	@Test
	public void eachAddressShowsItsOwnImageAndABrokenDownloadIsFetchedAgain() throws Exception {
		String base = "http://127.0.0.1:" + serveImages();
		assertEquals(2, widthOf(base + "/2/icon.png"));
		assertEquals(3, widthOf(base + "/3/icon.png"));
		widthOf(base + "/4/cut.png");
		assertEquals(4, widthOf(base + "/4/cut.png"));
	}

	@Test
	public void requestThreadsEndOnceAnswered() throws Exception {
		StandInServer.start();
		Context app = RuntimeEnvironment.getApplication();
		ActivityStyler.load(app);
		final boolean[] answered = new boolean[1];
		Thread home = new Thread(new HomeRequestTask(app, new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				answered[0] = true;
			}
		}));
		Thread fulfil = new Thread(new FulfillTask(app));
		home.start();
		fulfil.start();
		HomeScreens.await("the home answer", () -> answered[0]);
		home.join(5000);
		fulfil.join(5000);
		assertFalse(home.isAlive());
		assertFalse(fulfil.isAlive());
	}
}
