package com.daldarix.upsdk.utils.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageCycleViewTest {

	@Test
	public void loadsEachBannerAndReportsClickedPosition() {
		final ArrayList<String> loaded = new ArrayList<String>();
		final ArrayList<ImageView> pages = new ArrayList<ImageView>();
		final int[] clicked = { -1 };
		final View[] clickedView = new View[1];
		ImageCycleView cycle = new ImageCycleView(RuntimeEnvironment.getApplication(), null);

		cycle.setImageUrls(new ArrayList<String>(Arrays.asList("http://img.example/a.png", "http://img.example/b.png")),
				new BannerListener() {
					@Override
					public void onBannerClick(int position, View view) {
						clicked[0] = position;
						clickedView[0] = view;
					}

					@Override
					public void loadBannerImage(String imageUrl, ImageView imageView) {
						loaded.add(imageUrl);
						pages.add(imageView);
					}
				});

		assertEquals(Arrays.asList("http://img.example/a.png", "http://img.example/b.png"), loaded);
		pages.get(1).performClick();
		assertEquals(1, clicked[0]);
		assertSame(pages.get(1), clickedView[0]);
	}
}
