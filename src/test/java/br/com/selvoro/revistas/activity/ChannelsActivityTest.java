/*
 * Tests ChannelsActivity end to end under Robolectric against the stub server, from splash to
 * tabs, pages, banner, refresh, offline dialogs and navigation. The stub data give four tabs:
 * Favoritos at 0, Destaques at 1, Economia at 2 and an advertising tab at 3, each with its own
 * page in the TabsListView container. The helpers reach that container, the FancyTabsView strip,
 * and a page's grid once its background task has set an adapter.
 */
package br.com.selvoro.revistas.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.selvoro.revistas.IdResources;
import br.com.selvoro.revistas.TestApp;
import br.com.selvoro.revistas.favorites.FavoritesDatabase;
import br.com.selvoro.revistas.model.NewsItem;
import br.com.selvoro.revistas.ui.drawable.GridSeparatorDrawable;
import br.com.selvoro.revistas.widget.TabsListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChannelsActivityTest {
	private static ViewGroup pages(ChannelsActivity activity) {
		// Reads TabsListView's public container, whose children are the pages in tab order.
		return ((TabsListView) activity.findViewById(IdResources.news_list)).container;
	}

	private static GridView grid(ChannelsActivity activity, int page) throws Exception {
		final GridView grid = (GridView) pages(activity).getChildAt(page).findViewById(IdResources.news_grid);
		// Grids are filled by background tasks, so this pumps the main looper until an adapter
		// appears; one set earlier makes it return at once.
		TestApp.waitFor(() -> grid.getAdapter() != null);
		return grid;
	}

	private static ViewGroup tabs(ChannelsActivity activity) {
		// Child 0 of FancyTabsView is its LinearLayout strip of tab views.
		return (ViewGroup) ((ViewGroup) activity.findViewById(IdResources.tabs)).getChildAt(0);
	}

	@Test
	public void launchShowsSplashThenSplashPageThenChannels() throws Exception {
		final ChannelsActivity activity = TestApp.launch(false).get();
		assertEquals(ChannelsActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
		final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// First the splash image, with pre-splash-page as the first tracked page, then a splash
		// WebView page mentioning Revistas, then the tabs.
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof ImageView);
		assertTrue(TestApp.tracked().get(0).endsWith("page pre-splash-page"));
		TestApp.waitFor(() -> content.getChildAt(0) instanceof WebView);
		assertTrue(shadowOf((WebView) content.getChildAt(0)).getLastLoadData().data.contains("Revistas"));
		TestApp.waitFor(() -> activity.findViewById(IdResources.tabs) != null);
	}

	/**
	 * The sw600dp qualifier picks tablet resources; the splash and banner pages loaded must then
	 * be the ones containing 44px and 24px.
	 */
	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletGetsTabletSplashAndBanner() throws Exception {
		final ChannelsActivity activity = TestApp.launch(false).get();
		final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		TestApp.waitFor(() -> content.getChildAt(0) instanceof WebView);
		assertTrue(shadowOf((WebView) content.getChildAt(0)).getLastLoadData().data.contains("44px"));
		TestApp.waitFor(() -> activity.findViewById(IdResources.banner) != null
				&& shadowOf((WebView) activity.findViewById(IdResources.banner)).getLastLoadData() != null);
		assertTrue(shadowOf((WebView) activity.findViewById(IdResources.banner)).getLastLoadData().data.contains("24px"));
	}

	@Test
	public void channelsShowTabsPagesFirstChannelAndBanner() throws Exception {
		final ChannelsActivity activity = TestApp.launch(true).get();
		// The tab list downloaded at launch is saved as tabs.json in the files directory.
		assertTrue(new File(activity.getFilesDir(), "tabs.json").exists());
		ViewGroup tabs = tabs(activity);
		assertEquals(4, tabs.getChildCount());
		assertEquals("FAVORITOS", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("DESTAQUES", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertEquals(4, pages(activity).getChildCount());
		final TabsListView newsList = (TabsListView) activity.findViewById(IdResources.news_list);
		// After the channels show, the activity scrolls the pages on its own to page 1, and the
		// strip marks tab 1.
		TestApp.waitFor(() -> newsList.getScrollX() > 0);
		assertEquals(pages(activity).getChildAt(1).getLeft(), newsList.getScrollX());
		assertTrue(tabs.getChildAt(1).isSelected());
		// Focusing a grid on page 2 must not move the pages, since TabsListView returns 0 from
		// computeScrollDeltaToGetChildRectOnScreen.
		assertTrue(grid(activity, 2).requestFocus());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(pages(activity).getChildAt(1).getLeft(), newsList.getScrollX());
		assertTrue(tabs.getChildAt(1).isSelected());
		final WebView banner = (WebView) activity.findViewById(IdResources.banner);
		TestApp.waitFor(() -> shadowOf(banner).getLastLoadData() != null);
		assertTrue(shadowOf(banner).getLastLoadData().data.contains("Assine a revista"));
		// The channels screen shows refresh, channels and search, and hides share, favourite and
		// text size.
		assertEquals(View.VISIBLE, activity.findViewById(IdResources.refreshButton).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(IdResources.channelsButton).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(IdResources.searchButton).getVisibility());
		assertEquals(View.GONE, activity.findViewById(IdResources.shareButton).getVisibility());
		assertEquals(View.GONE, activity.findViewById(IdResources.favoriteButton).getVisibility());
		assertEquals(View.GONE, activity.findViewById(IdResources.textSizeButton).getVisibility());
	}

	@Test
	public void withoutNetworkNorCacheRetryLoadsAndCancelCloses() throws Exception {
		// Offline with no tabs.json yet, launch has nothing to show and must ask with the
		// network_error dialog; back online, its positive button retries.
		TestApp.setOnline(false);
		final ChannelsActivity activity = TestApp.launch(false).get();
		TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(br.com.selvoro.revistas.StringResources.network_error),
				shadowOf(dialog).getMessage().toString());
		TestApp.setOnline(true);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.waitFor(() -> activity.findViewById(IdResources.tabs) != null);

		// Offline again but with tabs.json and the magazines cached, refresh must rebuild the
		// screen from cache without any dialog; Economia's cached grid holds 4 cells.
		ShadowAlertDialog.reset();
		TestApp.setOnline(false);
		final View tabs = activity.findViewById(IdResources.tabs);
		activity.findViewById(IdResources.refreshButton).performClick();
		TestApp.waitFor(() -> activity.findViewById(IdResources.tabs) != tabs);
		assertEquals(4, grid(activity, 2).getCount());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Without tabs.json the offline refresh has nothing left, so the dialog returns, and its
		// negative button closes the activity.
		new File(activity.getFilesDir(), "tabs.json").delete();
		activity.findViewById(IdResources.refreshButton).performClick();
		TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void channelPageShowsNewsGridAndOpensNews() throws Exception {
		ChannelsActivity activity = TestApp.launch(true).get();
		GridView grid = grid(activity, 1);
		ViewGroup page = (ViewGroup) grid.getParent();
		// Once loaded, the page's progress views are gone from its tree, not just hidden.
		assertNull(page.findViewById(IdResources.progressBar));
		assertNull(page.findViewById(IdResources.progressText));
		// Destaques gets the separator background that NewsListAdapter gives fullscreen channels;
		// Economia, checked below, does not.
		assertTrue(grid.getBackground() instanceof GridSeparatorDrawable);
		// Cell 0 is a null padding cell and so disabled.
		assertNull(grid.getAdapter().getItem(0));
		assertFalse(grid.getAdapter().isEnabled(0));
		assertEquals("Mercado de tablets cresce no Brasil", ((NewsItem) grid.getAdapter().getItem(1)).getTitle());
		View picture = grid.getAdapter().getView(1, null, grid).findViewById(IdResources.picture);
		// The picture view's tag holds the address built by NewsGridAdapter: news id d1, and 160
		// as the column width from the test screen and the columns integer.
		assertEquals("http://localhost:18080/magazine/1/d1/160x", picture.getTag());
		// News 4 has no image, so its cell uses the layout without a picture view.
		assertNull(grid.getAdapter().getView(4, null, grid).findViewById(IdResources.picture));
		assertFalse(grid(activity, 2).getBackground() instanceof GridSeparatorDrawable);

		// Clicking cell 2 must open NewsActivity at position 2 with a five-entry news list.
		grid.performItemClick(null, 2, 2);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("newsPosition", -1));
		assertEquals(5, ((ArrayList) started.getSerializableExtra("newsList")).size());
	}

	@Test
	public void favoritosPageIsFilledAgainOnResume() throws Exception {
		ActivityController<ChannelsActivity> controller = TestApp.launch(true);
		ChannelsActivity activity = controller.get();
		// Favoritos starts empty; after a favourite is stored, its adapter is dropped so that
		// grid() waits for the one resuming must set.
		assertEquals(0, grid(activity, 0).getCount());
		NewsItem news = (NewsItem) grid(activity, 1).getAdapter().getItem(1);
		new FavoritesDatabase(activity).addFavorite(news);
		grid(activity, 0).setAdapter(null);
		controller.pause().resume();
		assertEquals(news.getTitle(), ((NewsItem) grid(activity, 0).getAdapter().getItem(0)).getTitle());
	}

	@Test
	public void advertisingPageShowsTargetPage() throws Exception {
		ChannelsActivity activity = TestApp.launch(true).get();
		// Page 3 is the advertising tab; its WebView must show the target page, with no progress
		// bar left.
		final View page = pages(activity).getChildAt(3);
		final WebView webView = (WebView) page.findViewById(IdResources.advertising_image);
		TestApp.waitFor(() -> shadowOf(webView).getLastLoadData() != null);
		assertTrue(shadowOf(webView).getLastLoadData().data.contains("Anuncie aqui"));
		assertNull(page.findViewById(IdResources.progressBar));
	}

	@Test
	public void channelsButtonAndTabsBringTabIntoView() throws Exception {
		ChannelsActivity activity = TestApp.launch(true).get();
		final TabsListView newsList = (TabsListView) activity.findViewById(IdResources.news_list);
		TestApp.waitFor(() -> newsList.getScrollX() > 0);
		activity.findViewById(IdResources.channelsButton).performClick();
		// The channels button tracks the categorias page and lists the four tab names; picking one
		// scrolls the pages to it and marks its tab, and picking 0 goes back to scroll 0.
		assertTrue(TestApp.tracked().get(TestApp.tracked().size() - 1).endsWith("page categorias"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(4, dialog.getListView().getAdapter().getCount());
		assertEquals("Economia", dialog.getListView().getAdapter().getItem(2));
		shadowOf(dialog).clickOnItem(2);
		assertEquals(pages(activity).getChildAt(2).getLeft(), newsList.getScrollX());
		assertTrue(tabs(activity).getChildAt(2).isSelected());

		shadowOf(dialog).clickOnItem(0);
		assertEquals(0, newsList.getScrollX());

		View tabsView = activity.findViewById(IdResources.tabs);
		View tab = tabs(activity).getChildAt(3);
		long now = SystemClock.uptimeMillis();
		// Touch x is in the strip's view coordinates, one pixel inside tab 3's left edge;
		// FancyTabsView adds its scroll back to find the tab, and down and up at the same x count
		// as a tap.
		float x = tab.getLeft() - tabsView.getScrollX() + 1;
		tabsView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
		tabsView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
		// Tapping the last tab must leave page 3's right edge at the list's right edge.
		assertEquals(newsList.container.getChildAt(3).getRight() - newsList.getWidth(), newsList.getScrollX());

		int before = newsList.getScrollX();
		// A 100 px drag to the right on the strip is handed to the pages, which must scroll back
		// by some amount but no more than those 100 px.
		tabsView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 5, 0));
		tabsView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 250, 5, 0));
		tabsView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 300, 5, 0));
		// held still a while before it is lifted: no fling
		tabsView.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_MOVE, 300, 5, 0));
		tabsView.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 300, 5, 0));
		assertTrue(newsList.getScrollX() < before);
		assertTrue(before - newsList.getScrollX() <= 100);
	}

	@Test
	public void refreshButtonLoadsChannelsAgain() throws Exception {
		final ChannelsActivity activity = TestApp.launch(true).get();
		// With tabs.json deleted, refresh online must download it again and build a new tabs view,
		// hence the wait for a different view object.
		final File tabsFile = new File(activity.getFilesDir(), "tabs.json");
		tabsFile.delete();
		final View tabs = activity.findViewById(IdResources.tabs);
		activity.findViewById(IdResources.refreshButton).performClick();
		TestApp.waitFor(() -> activity.findViewById(IdResources.tabs) != tabs);
		assertTrue(tabsFile.exists());
		assertEquals(4, tabs(activity).getChildCount());
	}
}
