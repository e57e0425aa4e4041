/*
 * Runs as a plain program: main drives JUnit over the launch test and exits 0 on success, or 1
 * after printing each failure's trace. The test starts the app through TestApp, waits for the
 * first channel's grid to get its adapter, then prints every tab label and the titles of that
 * grid's non-null news.
 */
package br.com.selvoro.revistas;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import br.com.selvoro.revistas.activity.ChannelsActivity;
import br.com.selvoro.revistas.model.NewsItem;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the stub server, launches the app as a phone's launcher
 * does, waits past the splash and prints what the channels screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	public static void main(String[] args) throws Exception {
		// Sends the JVM's plain HTTP connections through localhost:18080, the address the tests
		// reach the stub server at.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "18080");
		Result result = JUnitCore.runClasses(LaunchApp.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		ChannelsActivity activity = TestApp.launch(true).get();
		ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(IdResources.tabs)).getChildAt(0);
		ViewGroup pages = (ViewGroup) ((ViewGroup) activity.findViewById(IdResources.news_list)).getChildAt(0);
		// Page 1, not 0: page 0 is Favoritos, so page 1 holds the first channel, whose grid gets
		// its adapter only after a background load.
		final GridView grid = (GridView) pages.getChildAt(1).findViewById(IdResources.news_grid);
		TestApp.waitFor(() -> grid.getAdapter() != null);
		System.out.println("Tabs:");
		for (int i = 0; i < tabs.getChildCount(); i++)
			System.out.println("  " + ((TextView) tabs.getChildAt(i)).getText());
		System.out.println("News of the first channel:");
		// Null items are the grid's blank padding cells and are skipped.
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if (grid.getAdapter().getItem(i) != null)
				System.out.println("  " + ((NewsItem) grid.getAdapter().getItem(i)).getTitle());
	}
}
