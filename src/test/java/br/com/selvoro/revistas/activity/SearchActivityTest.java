/*
 * Robolectric tests for search. They cover resolving a search intent the way the system would,
 * loading results page by page from the local test server, showing failure dialogs with retry and
 * cancel, and replacing earlier results with a new query's. Each test builds SearchActivity from
 * the intent made by search, then waits through results until the ListView adapter holds the
 * expected count. The failure test steers the server through TestApp.setServerPort, and dialogs
 * are read from Robolectric's ShadowDialog and ShadowAlertDialog records.
 */
package br.com.selvoro.revistas.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.selvoro.revistas.IdResources;
import br.com.selvoro.revistas.StringResources;
import br.com.selvoro.revistas.TestApp;
import br.com.selvoro.revistas.model.NewsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	/** The intent the system sends to the manifest's searchable activity. */
	private static Intent search(String query) {
		// Limited to this app's package, so queryIntentActivities returns only its own activities;
		// the first match must be SearchActivity, which shows the manifest routes ACTION_SEARCH
		// there.
		Intent intent = new Intent(Intent.ACTION_SEARCH).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
		assertEquals(SearchActivity.class.getName(), found.get(0).activityInfo.name);
		// Made explicit with the resolved class name, and given the query under
		// SearchManager.QUERY.
		return intent.setClassName(intent.getPackage(), found.get(0).activityInfo.name).putExtra(SearchManager.QUERY, query);
	}

	/**
	 * The count must match exactly: a load that yields more or fewer rows keeps it waiting.
	 */
	private static ListAdapter results(final SearchActivity activity, final int count) throws Exception {
		TestApp.waitFor(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getCount() == count);
		return list(activity).getAdapter();
	}

	private static ListView list(SearchActivity activity) {
		return (ListView) activity.findViewById(android.R.id.list);
	}

	/**
	 * Starts from the channels screen's search button, then runs a query whose results span two
	 * pages and opens one of them.
	 */
	@Test
	public void searchButtonLeadsToPagedResultsThatOpenNews() throws Exception {
		ChannelsActivity channels = TestApp.launch(true).get();
		channels.findViewById(IdResources.searchButton).performClick();
		// The button records a page view of its own.
		assertTrue(TestApp.tracked().get(TestApp.tracked().size() - 1).endsWith("page search"));
		ActivityInfo info = channels.getPackageManager().getActivityInfo(channels.getComponentName(), 0);
		// The application-level default_searchable meta-data directs search requests from any
		// activity to SearchActivity.
		assertEquals(".activity.SearchActivity", channels.getPackageManager().getApplicationInfo(info.packageName,
				PackageManager.GET_META_DATA).metaData.getString("android.app.default_searchable"));

		SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search("mercado")).setup().get();
		// The results page is tracked with the query as its last path segment.
		assertTrue(TestApp.tracked().contains("UA-0000000-0 page buscar/resultado/mercado"));
		// the list shows its end at once: page 0 (3 news), then page 1 (2), then an empty page 2
		ListAdapter adapter = results(activity, 5);
		// A ProgressDialog was shown for the load and is no longer showing once the results are
		// in.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(5, activity.results.size());
		assertEquals("Mercado de tablets cresce no Brasil", ((NewsItem) adapter.getItem(0)).getTitle());
		assertEquals("Infla\u00e7\u00e3o desacelera em mar\u00e7o", ((NewsItem) adapter.getItem(4)).getTitle());
		ListView list = list(activity);

		// Position 5 lies past the five news, so clicking it starts nothing.
		list.performItemClick(null, 5, 5);
		assertNull(shadowOf(activity).getNextStartedActivity());
		list.performItemClick(null, 4, 4);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(4, started.getIntExtra("newsPosition", -1));
		// The whole list of five travels with the intent, alongside the clicked position.
		assertEquals(5, ((ArrayList) started.getSerializableExtra("newsList")).size());

		// the pending row, at the end until a page comes back empty
		final SearchResultsLoader loader = new SearchResultsLoader(activity, "d\u00f3lar");
		// On a fresh loader, position 5 is the pending row: a layout whose first child is a
		// ProgressBar.
		assertTrue(((ViewGroup) loader.getView(5, null, list)).getChildAt(0) instanceof ProgressBar);
		TestApp.waitFor(() -> loader.getCount() == 7);
		// With the count at 7, position 6 is the pending row; asking for its view fetches the next
		// page, and the count dropping to 6 shows that page came back empty and the row was
		// removed.
		loader.getView(6, null, list);
		TestApp.waitFor(() -> loader.getCount() == 6);
	}

	/**
	 * Points requests at port 1 to get the failure dialog, then checks that retry reloads the
	 * results and cancel finishes the activity.
	 */
	@Test
	public void failedSearchOffersRetryAndCancel() throws Exception {
		TestApp.startServer();
		TestApp.setServerPort(1);
		{
			final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search("mercado")).setup().get();
			// ProgressDialog extends AlertDialog, so the latest alert may still be the progress
			// dialog; waiting for one that is not reaches the error dialog.
			TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(activity.getString(StringResources.search_failed), shadowOf(dialog).getMessage().toString());
			// The port is restored before the positive button is clicked, so the retried request
			// succeeds.
			TestApp.setServerPort(18080);
			// Clearing the record means the next latest alert can only come from the retry.
			ShadowAlertDialog.reset();
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			results(activity, 5);
			// The retry shows a ProgressDialog again.
			assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);

			TestApp.setServerPort(1);
			activity.findViewById(IdResources.searchButton).performClick();
			// A second query, x, is made to fail the same way, so that its cancel button can be
			// checked.
			ActivityController<SearchActivity> failed = Robolectric.buildActivity(SearchActivity.class, search("x")).setup();
			TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// AlertDialog delivers button clicks through a Handler message, so the main looper is
			// idled before isFinishing is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(failed.get().isFinishing());
		}
	}

	/**
	 * A second search intent delivered to the running activity must replace its five results with
	 * the single match instead of adding to them.
	 */
	@Test
	public void newSearchReplacesResults() throws Exception {
		TestApp.startServer();
		ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, search("mercado")).setup();
		results(controller.get(), 5);
		controller.get().findViewById(IdResources.searchButton).performClick();
		// newIntent delivers the intent to the running activity through onNewIntent; no new
		// instance is created.
		controller.newIntent(search("d\u00f3lar"));
		ListAdapter adapter = results(controller.get(), 1);
		assertEquals("D\u00f3lar recua frente ao real", ((NewsItem) adapter.getItem(0)).getTitle());
		// One, not six: the earlier results were dropped.
		assertEquals(1, controller.get().results.size());
	}
}
