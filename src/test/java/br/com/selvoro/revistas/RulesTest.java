/*
 * Checks rules of several app parts directly under Robolectric, without launching an activity:
 * analytics paths, JSON parsing, downloading and caching against the stub server, favourites and
 * the grid separator drawable.
 */
package br.com.selvoro.revistas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import br.com.selvoro.revistas.analytics.AnalyticsTracker;
import br.com.selvoro.revistas.data.BitLyParser;
import br.com.selvoro.revistas.data.MagazineDownloader;
import br.com.selvoro.revistas.data.NewsParser;
import br.com.selvoro.revistas.data.StreamReader;
import br.com.selvoro.revistas.data.TabsDownloader;
import br.com.selvoro.revistas.favorites.FavoritesDatabase;
import br.com.selvoro.revistas.model.AdvertisingTab;
import br.com.selvoro.revistas.model.FeaturedTab;
import br.com.selvoro.revistas.model.NewsItem;
import br.com.selvoro.revistas.ui.drawable.GridSeparatorDrawable;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.List;

/** The rules and error paths the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void analyticsPathsAndScrollMiddle() throws Exception {
		NewsItem news = NewsParser.parseNews(new JSONObject(
				"{\"news_title\":\"A b\",\"news_credit\":\"ontem\",\"news_url\":\"http://host/economia/x.html\"}"));
		// The expected page path is the first segment of news_url's path, then noticia, the credit
		// and the title with its space made a hyphen.
		assertEquals("economia/noticia/ontem/A-b", AnalyticsTracker.buildPagePath(news));
		news.setUrl("http://host");
		// A news_url with no path leaves that segment empty, so the share path starts with a slash
		// and ends with compartilhar.
		assertEquals("/noticia/ontem/A-b/compartilhar", AnalyticsTracker.buildSharePath(news));
		// Pins the boundary: 400 against 801 counts, 401 against 801 does not, and 0 against 0
		// does not.
		assertTrue(AnalyticsTracker.isDoublePage(400, 801));
		assertFalse(AnalyticsTracker.isDoublePage(401, 801));
		assertFalse(AnalyticsTracker.isDoublePage(0, 0));
	}

	@Test
	public void parserRules() throws Exception {
		NewsItem html = NewsParser.parseNews(new JSONObject(
				"{\"news_html_content\":\"<p>x</p>\",\"news_content\":\"texto\",\"gallery_images\":[],\"news_date\":\"2011-03-01\"}"));
		// With news_html_content present the plain content is expected to be dropped, and an empty
		// gallery_images array to give null.
		assertEquals("<p>x</p>", html.getHtmlContent());
		assertNull(html.getContent());
		assertNull(html.getGalleryImages());
		assertEquals("2011-03-01", html.getNewsDate());
		// One bad entry, a gallery image with only an author, must fail the whole list rather than
		// be skipped.
		try {
			NewsParser.parseNewsList("[{\"news_title\":\"ok\"},{\"gallery_images\":[{\"author\":\"a\"}]}]");
			fail();
		} catch (JSONException expected) {
		}
		List tabs = NewsParser.parseTabs("[{\"type\":\"Outro\",\"name\":\"N\",\"url_name\":\"n\",\"fullscreen\":false},"
				+ "{\"type\":\"AdvertisingTab\",\"name\":\"A\",\"url_name\":\"a\",\"fullscreen\":true,\"link\":\"l\",\"url\":\"u\"}]");
		// An unknown type such as Outro falls back to FeaturedTab, and an AdvertisingTab's url
		// field becomes its target URL.
		assertTrue(tabs.get(0) instanceof FeaturedTab);
		assertEquals("u", ((AdvertisingTab) tabs.get(1)).getTargetUrl());
		// A reply whose data object is empty gives null.
		assertNull(BitLyParser.parseShortUrl("{\"data\":{}}"));
	}

	@Test
	public void downloadsFailOfflineAndCacheStaysInsideFiles() throws Exception {
		TestApp.startServer();
		MagazineDownloader downloader = new MagazineDownloader(app);
		FeaturedTab economia = new FeaturedTab("Economia", "economia", false, false);
		assertNull(downloader.getCachedFile(economia));
		File downloaded = downloader.downloadMagazine(economia);
		assertEquals(downloaded, downloader.getCachedFile(economia));
		// A url_name that climbs out of the cache with ../ must map to no file at all.
		assertNull(downloader.getCachedFile(new FeaturedTab("x", "../shared_prefs/x", false, false)));
		// A directory in the temp file's place makes writing fail, and the download must report
		// that as IOException.
		File unwritable = new File(app.getCacheDir(), "economia.json_temp");
		unwritable.mkdir();
		try {
			downloader.downloadMagazine(economia);
			fail();
		} catch (IOException expected) {
		}
		unwritable.delete();
		TabsDownloader tabs = new TabsDownloader(app);
		assertNull(tabs.getTabsFile());
		String tabsJson = StreamReader.readToString(new FileInputStream(tabs.downloadTabs()));
		// Its stream yields two bytes and then fails, so the tabs.json written before must survive
		// the failed download unchanged.
		TabsDownloader dropped = new TabsDownloader(app) {
			@Override
			protected InputStream openTabsStream() {
				return new SequenceInputStream(new ByteArrayInputStream("[{".getBytes()), new InputStream() {
					public int read() throws IOException {
						throw new IOException("connection reset");
					}
				});
			}
		};
		try {
			dropped.downloadTabs();
			fail();
		} catch (IOException expected) {
		}
		assertEquals(tabsJson, StreamReader.readToString(new FileInputStream(tabs.getTabsFile())));
		// Offline, both downloads must throw, while the magazine file from before keeps its
		// content.
		TestApp.setOnline(false);
		try {
			downloader.downloadMagazine(economia);
			fail();
		} catch (IOException expected) {
		}
		assertTrue(downloaded.length() > 0);
		try {
			tabs.downloadTabs();
			fail();
		} catch (IOException expected) {
		}
	}

	@Test
	public void favouritesToggleAndRemoveDuplicates() {
		FavoritesDatabase database = new FavoritesDatabase(app);
		NewsItem news = new NewsItem();
		news.setNewsId("n1");
		// The same news is added twice; one toggle must then clear it entirely, the next adds it
		// back once, leaving exactly one row.
		database.addFavorite(news);
		database.addFavorite(news);
		database.toggleFavorite(news);
		assertFalse(database.isFavorite(news));
		database.toggleFavorite(news);
		assertTrue(database.isFavorite(news));
		assertEquals(1, database.getAllFavorites().size());
	}

	@Test
	public void gridSeparatorsSitBetweenColumns() {
		GridSeparatorDrawable drawable = new GridSeparatorDrawable(app, DrawableResources.channels_fullscreen_inner_background,
				DrawableResources.channels_fullscreen_separator, 2);
		// With 2 columns over 400 by 300 the single divider is centred at x 200 and reaches the
		// bottom; the private field dividers is read by reflection, so renaming it breaks this
		// test.
		drawable.setBounds(0, 0, 400, 300);
		Drawable divider = ((Drawable[]) ReflectionHelpers.getField(drawable, "dividers"))[0];
		Rect bounds = divider.getBounds();
		assertEquals(200, bounds.centerX());
		assertEquals(300, bounds.bottom);
	}
}
