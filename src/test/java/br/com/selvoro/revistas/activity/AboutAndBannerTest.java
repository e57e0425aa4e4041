/*
 * Tests two secondary screens under Robolectric: the About screen reached from the channels menu,
 * and BannerActivity showing an expanded banner file and opening its address when tapped. The
 * About test checks the started intent, the texts at children 1 and 2 of its layout, the hidden
 * title bar buttons and the last tracked page; the banner test first copies a real image from the
 * stub server into the cache directory.
 */
package br.com.selvoro.revistas.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.selvoro.revistas.IdResources;
import br.com.selvoro.revistas.StringResources;
import br.com.selvoro.revistas.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class AboutAndBannerTest {
	@Test
	public void aboutMenuItemOpensAbout() throws Exception {
		// launch(false) does not wait for the channels screen; the menu is usable straight away.
		ChannelsActivity channels = TestApp.launch(false).get();
		assertTrue(shadowOf(channels).clickMenuItem(StringResources.menu_about));
		Intent started = shadowOf(channels).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
		// Child 0 of the content frame is the About layout; its children 1 and 2 are expected to
		// be the title and the text, so reordering that layout breaks these checks.
		ViewGroup content = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(about.getString(StringResources.about_title), ((TextView) content.getChildAt(1)).getText().toString());
		assertEquals(about.getString(StringResources.about_content), ((TextView) content.getChildAt(2)).getText().toString());
		for (int id : new int[] { IdResources.refreshButton, IdResources.channelsButton, IdResources.searchButton })
			assertEquals(View.GONE, about.findViewById(id).getVisibility());
		assertTrue(TestApp.tracked().get(TestApp.tracked().size() - 1).endsWith("page sobre-epoca-mobile"));
	}

	@Test
	public void expandedBannerShowsImageAndTapOpensAddress() throws Exception {
		TestApp.startServer();
		File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "banner.png");
		// Width 300 is asked for so the decoded bitmap's width can be checked below;
		// REPLACE_EXISTING lets reruns overwrite the file.
		try (InputStream in = new URL("http://localhost:18080/magazine/1/banner/300x").openStream()) {
			Files.copy(in, image.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		String address = "http://localhost:18080/magazines/1/pages/anuncio.html";
		Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), BannerActivity.class))
				.putExtra("bannerExpanded", image).putExtra("bannerUrl", address);
		// Throws NameNotFoundException, failing the test early, if BannerActivity isn't declared
		// in the manifest.
		RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
		BannerActivity banner = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
		ImageView view = (ImageView) ((ViewGroup) banner.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(300, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
		view.performClick();
		Intent opened = shadowOf(banner).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(address, opened.getDataString());
		// The tap must also close the banner screen.
		assertTrue(banner.isFinishing());
	}
}
