/*
 * Robolectric tests for NewsActivity. Each test opens the activity on a list of NewsItem objects
 * parsed from two channel JSON files served by the local test server. It then checks the views the
 * activity fills, the tracking strings recorded through TestApp, and the intents it starts.
 * Several tests share state outside the activity: the favourites database, the userPreferences
 * shared preferences, and the TestApp tracking list, whose last entry shows what the latest action
 * recorded. Asynchronous work such as image loading and favourite saving is awaited with
 * TestApp.waitFor.
 */
package br.com.selvoro.revistas.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.selvoro.revistas.IdResources;
import br.com.selvoro.revistas.TestApp;
import br.com.selvoro.revistas.data.NewsParser;
import br.com.selvoro.revistas.data.StreamReader;
import br.com.selvoro.revistas.favorites.FavoritesDatabase;
import br.com.selvoro.revistas.model.NewsItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
	/**
	 * Raw list built by loadNews: the destaques items first, then the economia items, so the
	 * indexes the tests use depend on that order and on each file's length.
	 */
	private ArrayList news;

	@Before
	public void loadNews() throws Exception {
		// Runs before each test; the server must be up before either URL is read, since both lists
		// come from it.
		TestApp.startServer();
		news = NewsParser.parseNewsList(StreamReader.readToString(new URL("http://localhost:18080/magazine/1/destaques.json").openStream()));
		// addAll appends economia after destaques, so indexes past the first file's items point
		// into the second file.
		news.addAll(NewsParser.parseNewsList(StreamReader.readToString(new URL("http://localhost:18080/magazine/1/economia.json").openStream())));
	}

	/**
	 * The cast is needed because news is a raw ArrayList; an index past the end throws
	 * IndexOutOfBoundsException.
	 */
	private NewsItem item(int index) {
		return (NewsItem) news.get(index);
	}

	/**
	 * Launches NewsActivity at the given position through setup(), which runs create, start,
	 * resume and visible, so the views are ready when get() returns; the list may hold null
	 * entries, which the navigation test uses as padding.
	 */
	private static ActivityController<NewsActivity> open(List list, int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class);
		// Copied into an ArrayList so the call matches putExtra's Serializable overload, which the
		// static type List does not.
		intent.putExtra("newsList", new ArrayList(list));
		intent.putExtra("newsPosition", position);
		return Robolectric.buildActivity(NewsActivity.class, intent).setup();
	}

	/**
	 * Throws NullPointerException if the id is missing from the layout and ClassCastException if
	 * the view is not a TextView.
	 */
	private static String text(NewsActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Opens indexes 0, 1, 3 and 4 in turn: a text item with image and caption, an HTML item shown
	 * in a WebView, one with neither subtitle nor image, and one whose image caption is hidden.
	 */
	@Test
	public void showsTextNewsWithImageHtmlNewsAndNewsWithoutSubtitle() throws Exception {
		final NewsActivity activity = open(news, 0).get();
		assertEquals("Mercado de tablets cresce no Brasil", text(activity, IdResources.news_title));
		assertEquals("Vendas dobram em um ano", text(activity, IdResources.news_subtitle));
		assertEquals("11/03/2011 10h30 - Por Ana Souza", text(activity, IdResources.news_date));
		assertTrue(text(activity, IdResources.news_content).startsWith("As vendas de tablets"));
		assertEquals("Leitores experimentam tablets em loja de S\u00e3o Paulo", text(activity, IdResources.news_image_caption));
		final ImageView image = (ImageView) activity.findViewById(IdResources.news_image);
		// The image URL ends with the requested width followed by x, so the pattern accepts
		// whatever width the activity picks for this screen.
		assertTrue(((String) image.getTag()).matches("http://localhost:18080/magazine/1/d1/\\d+x"));
		// The bitmap arrives asynchronously; until it loads, the drawable is not a BitmapDrawable.
		TestApp.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
		// The page path joins the channel, a noticia segment, the item's date and its title with
		// spaces turned into hyphens, e.g. Mercado de tablets cresce no Brasil becomes
		// Mercado-de-tablets-cresce-no-Brasil.
		assertTrue(TestApp.tracked().contains("UA-0000000-0 page destaques/noticia/11/03/2011/Mercado-de-tablets-cresce-no-Brasil"));

		NewsActivity html = open(news, 1).get();
		WebView webView = (WebView) html.findViewById(IdResources.news_html_content);
		// Robolectric's WebView shadow keeps the last loadDataWithBaseURL call, so the HTML body
		// and the injected CSS that fits images and iframes to the width can be read back.
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<h2>O futuro das revistas</h2>"));
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("*{max-width:100%; height:auto}\tiframe{width:100%; height:auto}"));
		// The item's own URL is the base, so relative links and images in the HTML resolve against
		// the article's address.
		assertEquals(item(1).getUrl(), shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);
		// HTML items get no separate image view; findViewById returns null when the view is not in
		// the layout.
		assertNull(html.findViewById(IdResources.news_image));
		// Only the last tracked entry is compared, by suffix, so this page view must be the newest
		// thing recorded.
		assertTrue(TestApp.tracked().get(TestApp.tracked().size() - 1).endsWith("destaques/noticia/12/03/2011/Especial:-o-futuro-das-revistas-digitais"));

		NewsActivity plain = open(news, 3).get();
		// GONE rather than INVISIBLE, so the missing subtitle takes no space.
		assertEquals(View.GONE, plain.findViewById(IdResources.news_subtitle).getVisibility());
		assertNull(plain.findViewById(IdResources.news_image));

		NewsActivity noCaption = open(news, 4).get();
		assertEquals(View.GONE, noCaption.findViewById(IdResources.news_image_caption).getVisibility());
	}

	/**
	 * Index 2 holds a three-photo gallery; selecting the second photo must update the counter, the
	 * caption text and the large image.
	 */
	@Test
	public void galleryShowsSelectedPhoto() throws Exception {
		final NewsActivity activity = open(news, 2).get();
		final Gallery gallery = (Gallery) activity.findViewById(IdResources.news_gallery);
		// Waits until the Gallery has laid out more than one child, so the getChildAt call below
		// finds position 1.
		TestApp.waitFor(() -> gallery.getChildCount() > 1);
		assertEquals(3, gallery.getAdapter().getCount());
		// getChildAt counts visible children, not adapter positions, so position 1 is offset by
		// getFirstVisiblePosition; the listener is invoked directly, as a selection would invoke
		// it.
		gallery.getOnItemSelectedListener().onItemSelected(gallery, gallery.getChildAt(1 - gallery.getFirstVisiblePosition()), 1, 1);
		// The zero-based position 1 is shown one-based: 1 + 1 = 2, out of the 3 adapter items.
		assertEquals("2 de 3 fotos", text(activity, IdResources.news_gallery_count));
		assertEquals("Foto de Beatriz Rocha\n\nCapa de junho", text(activity, IdResources.news_content));
		final ImageView image = (ImageView) activity.findViewById(IdResources.news_image);
		// The tag is the selected photo's own path with a fixed width of 480.
		assertEquals("http://localhost:18080/magazine/1/d3-foto2/480x", image.getTag());
		TestApp.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
		// The test server draws each PNG at the width given in its URL, so a 480-pixel bitmap
		// shows the requested size reached the server.
		assertEquals(480, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	/**
	 * Null entries pad the list; the buttons are expected to skip them and hide at the ends, and
	 * the whole bar is expected to vanish for a single item.
	 */
	@Test
	public void navigationOpensNeighboursAndSkipsPadding() throws Exception {
		List padded = Arrays.asList(null, item(0), item(1));
		NewsActivity first = open(padded, 1).get();
		// The only entry before position 1 is null, so there is no previous news and the button is
		// INVISIBLE while still holding its place in the bar.
		assertEquals(View.INVISIBLE, first.findViewById(IdResources.navigation_previous).getVisibility());
		Button next = (Button) first.findViewById(IdResources.navigation_next);
		// The next button is labelled with the neighbour's title.
		assertEquals(item(1).getTitle(), next.getText().toString());
		next.performClick();
		// getNextStartedActivity removes the intent from Robolectric's queue, so each check reads
		// the intent started by its own click.
		assertEquals(2, shadowOf(first).getNextStartedActivity().getIntExtra("newsPosition", -1));
		// Moving on finishes the current activity instead of leaving it under the next one.
		assertTrue(first.isFinishing());

		NewsActivity last = open(padded, 2).get();
		assertEquals(View.INVISIBLE, last.findViewById(IdResources.navigation_next).getVisibility());
		last.findViewById(IdResources.navigation_previous).performClick();
		assertEquals(1, shadowOf(last).getNextStartedActivity().getIntExtra("newsPosition", -1));

		// The null at index 1 sits between two items, so next must jump from 0 straight to 2 and
		// show that item's title.
		NewsActivity nextPadded = open(Arrays.asList(item(0), null, item(1)), 0).get();
		assertEquals(item(1).getTitle(), ((Button) nextPadded.findViewById(IdResources.navigation_next)).getText().toString());
		nextPadded.findViewById(IdResources.navigation_next).performClick();
		assertEquals(2, shadowOf(nextPadded).getNextStartedActivity().getIntExtra("newsPosition", -1));

		// With a single item there are no neighbours, and the whole navigation bar is GONE.
		assertEquals(View.GONE, open(Arrays.asList(item(0)), 0).get().findViewById(IdResources.navigation_bar).getVisibility());
	}

	/**
	 * Marks index 1 as a favourite, checks that its scroll offset is stored when the activity is
	 * torn down, reopens it from the stored favourites, and then unmarks it.
	 */
	@Test
	public void favouriteIsSavedWithScrollAndReopensFromFavoritos() throws Exception {
		ActivityController<NewsActivity> controller = open(news, 1);
		final NewsActivity activity = controller.get();
		final CheckBox favorite = (CheckBox) activity.findViewById(IdResources.favoriteButton);
		assertFalse(favorite.isChecked());
		favorite.performClick();
		final FavoritesDatabase database = new FavoritesDatabase(activity);
		// The save completes after the click returns, so the test polls the database until the
		// item appears.
		TestApp.waitFor(() -> database.isFavorite(item(1)));
		assertTrue(favorite.isChecked());
		((TextView) activity.findViewById(IdResources.news_content)).setMinHeight(5000);
		// Measured and laid out by hand at 320 by 400 so the ScrollView has a real size to scroll
		// within.
		activity.scrollView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		activity.scrollView.layout(0, 0, 320, 400);
		activity.scrollView.scrollTo(0, 700);
		// The offset is written somewhere on the pause, stop and destroy path, and is then read
		// back as 700.
		controller.pause().stop().destroy();
		assertEquals(700, database.getScroll(item(1)));

		// Reopening from the database's list checks that a stored favourite carries the original
		// item's title, date and tracking path.
		ArrayList favorites = database.getAllFavorites();
		NewsActivity reopened = open(favorites, 0).get();
		assertEquals(item(1).getTitle(), text(reopened, IdResources.news_title));
		assertEquals(item(1).getDate(), text(reopened, IdResources.news_date));
		assertTrue(TestApp.tracked().get(TestApp.tracked().size() - 1).endsWith("destaques/noticia/12/03/2011/Especial:-o-futuro-das-revistas-digitais"));
		// The checkbox starts checked because the item is already stored.
		assertTrue(((CheckBox) reopened.findViewById(IdResources.favoriteButton)).isChecked());

		// A second click removes the favourite, again asynchronously.
		reopened.findViewById(IdResources.favoriteButton).performClick();
		TestApp.waitFor(() -> !database.isFavorite(item(1)));
		assertFalse(((CheckBox) reopened.findViewById(IdResources.favoriteButton)).isChecked());
	}

	/**
	 * Stores a favourite with a scroll offset before the activity exists, then expects the
	 * activity to scroll there when it opens.
	 */
	@Test
	public void favouriteScrollIsRestored() throws Exception {
		FavoritesDatabase database = new FavoritesDatabase(RuntimeEnvironment.getApplication());
		database.addFavorite(item(3));
		database.updateScroll(item(3), 120);
		// news is passed as it is, because it is already an ArrayList.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
				.putExtra("newsList", news).putExtra("newsPosition", 3);
		// Only create() runs here, so the content can be made tall before start and resume; on a
		// short page an offset of 120 would be clamped.
		ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class, intent).create();
		((TextView) controller.get().findViewById(IdResources.news_content)).setMinHeight(5000);
		controller.start().resume().visible();
		// Idling the main looper runs any work the activity posted to the main thread before the
		// offset is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(120, controller.get().scrollView.getScrollY());
	}

	/**
	 * The toggle must scale the title and the WebView's default font by 1.5, store the choice, and
	 * apply it to the next activity.
	 */
	@Test
	public void textSizeToggleIsRememberedAndRestored() throws Exception {
		NewsActivity activity = open(news, 1).get();
		TextView title = (TextView) activity.findViewById(IdResources.news_title);
		WebView webView = (WebView) activity.findViewById(IdResources.news_html_content);
		float size = title.getTextSize();
		// Read before the click; afterwards the WebView size is the product truncated to an int,
		// e.g. 16 becomes 24 and 13 becomes 19.
		int fontSize = webView.getSettings().getDefaultFontSize();
		activity.findViewById(IdResources.textSizeButton).performClick();
		assertEquals(size * 1.5f, title.getTextSize(), 0.01f);
		assertEquals((int) (fontSize * 1.5f), webView.getSettings().getDefaultFontSize());
		// The mode argument 0 is MODE_PRIVATE; the flag lives under stretchText.
		assertTrue(activity.getSharedPreferences("userPreferences", 0).getBoolean("stretchText", false));

		// A fresh activity reads the stored flag, so its toggle starts checked and its title
		// starts at the enlarged size.
		NewsActivity next = open(news, 0).get();
		assertTrue(((CheckBox) next.findViewById(IdResources.textSizeButton)).isChecked());
		TextView nextTitle = (TextView) next.findViewById(IdResources.news_title);
		assertEquals(size * 1.5f, nextTitle.getTextSize(), 0.01f);
		next.findViewById(IdResources.textSizeButton).performClick();
		// Unchecking returns the title to the size read before any toggle.
		assertEquals(size, nextTitle.getTextSize(), 0.01f);
	}

	/**
	 * Sharing first shortens the item's address over HTTP, then opens a chooser carrying the title
	 * and the short link.
	 */
	@Test
	public void shareShortensAddressThenOpensChooser() throws Exception {
		// These JVM-wide proxy settings send the shortener request to the local test server,
		// whatever host the app names.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "18080");
		final NewsActivity activity = open(news, 0).get();
		activity.findViewById(IdResources.shareButton).performClick();
		// peek leaves the intent queued for getNextStartedActivity; the chooser starts only after
		// the shortening answer arrives.
		TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual share intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(item(0).getTitle(), share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The short link's host is the test server's own local address, and its code is made of
		// word characters.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches(
				"Mercado de tablets cresce no Brasil http://localhost:18080/s/\\w+ \\(via @revistas\\)"));
		// Sharing records an entry ending in the title segment followed by compartilhar.
		assertTrue(TestApp.tracked().get(TestApp.tracked().size() - 1).endsWith("Mercado-de-tablets-cresce-no-Brasil/compartilhar"));
	}

	/**
	 * Scrolling an HTML item to its middle and to its end must each record a scroll event, which
	 * the ScrollView's touch listener reports.
	 */
	@Test
	public void scrollingHtmlNewsTracksMiddleAndEnd() throws Exception {
		NewsActivity activity = open(news, 1).get();
		WebView webView = (WebView) activity.findViewById(IdResources.news_html_content);
		((TextView) activity.findViewById(IdResources.news_content)).setMinHeight(3000);
		activity.scrollView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		activity.scrollView.layout(0, 0, 320, 400);
		// Robolectric's WebView keeps no frame of its own: its content height is set here
		ReflectionHelpers.setField(webView, "mBottom", webView.getTop() + 1000);
		// The shadow exposes the OnTouchListener the activity set on the ScrollView; scrollTo
		// fires no touch, so the listener is called by hand after each scroll.
		View.OnTouchListener listener = shadowOf(activity.scrollView).getOnTouchListener();
		// One ACTION_MOVE event at (10, 10) is reused for both calls; only the scroll position
		// changes between them.
		MotionEvent touch = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, 10, 0);
		activity.scrollView.scrollTo(0, 500);
		listener.onTouch(activity.scrollView, touch);
		// At a scroll of 500, the last tracked event carries the middle label together with the
		// title.
		assertTrue(TestApp.tracked().get(TestApp.tracked().size() - 1).endsWith("event Barra-de-Rolagem / Meio / Especial: o futuro das revistas digitais_barra-de-rolagem_meio / 0"));
		activity.scrollView.scrollTo(0, 1000);
		listener.onTouch(activity.scrollView, touch);
		// At 1000 the end event is recorded, with the label and the title in the opposite slots
		// from the middle event.
		assertTrue(TestApp.tracked().get(TestApp.tracked().size() - 1).endsWith("event Barra-de-Rolagem / _barra-de-rolagem_fim / Especial: o futuro das revistas digitais / 0"));
	}

	/**
	 * Builds the favourites table as versions 5 and 6 left it, lets FavoritesDatabase bring it to
	 * version 7, and checks that the stored row survives.
	 */
	@Test
	public void olderDatabasesUpgradeKeepingFavourites() throws Exception {
		for (int version : new int[] { 5, 6 }) {
			// Deleted first so each round starts from the old table alone, not from the previous
			// round's upgraded one.
			RuntimeEnvironment.getApplication().deleteDatabase("favorite_news");
			SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("favorite_news", 0, null);
			// Version 6 differs from version 5 only by the trailing url column.
			old.execSQL("CREATE TABLE favorite_news (_id integer primary key autoincrement, news_id text, title text, subtitle text, image_caption text, content text, date text, has_image boolean, scroll integer"
					+ (version == 6 ? ", url text)" : ")"));
			ContentValues values = new ContentValues();
			values.put("news_id", "d9");
			values.put("title", "Antiga");
			if (version == 6)
				values.put("url", "http://revistas.selvoro.com.br/economia/noticia/d9.html");
			old.insert("favorite_news", null, values);
			// This is the stored version FavoritesDatabase finds on open and upgrades from.
			old.setVersion(version);
			old.close();

			FavoritesDatabase database = new FavoritesDatabase(RuntimeEnvironment.getApplication());
			NewsItem favorite = (NewsItem) database.getAllFavorites().get(0);
			assertEquals("Antiga", favorite.getTitle());
			// A version 5 row has no url, so the upgrade derives one from news_id without a
			// channel path; a version 6 row keeps its stored url.
			assertEquals(version == 5 ? "http://revistas.selvoro.com.br/noticia/d9.html" : "http://revistas.selvoro.com.br/economia/noticia/d9.html", favorite.getUrl());
			// Neither old table had an HTML content column, so that field comes back null.
			assertNull(favorite.getHtmlContent());
			assertEquals(7, database.getReadableDatabase().getVersion());
			assertNotNull(database);
			// Closed each round before the next round deletes and recreates the file.
			database.close();
		}
	}
}
