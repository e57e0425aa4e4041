/*
 * Loads search results for a query from the magazine server, one page per call, and appends them
 * to a ResultsAdapter built over the activity's results list. b() builds the request from
 * ServerConfig metadata, the query and the current page, parses the JSON reply into the results
 * field and advances the page. a() then copies the items in that field into the adapter, so it
 * relies on b() having filled results first.
 */
package br.com.selvoro.revistas.activity;

import br.com.selvoro.revistas.LayoutResources;
import br.com.selvoro.revistas.data.NewsParser;
import br.com.selvoro.revistas.data.ServerConfig;
import br.com.selvoro.revistas.data.StreamReader;
import br.com.selvoro.revistas.model.NewsItem;
import br.com.selvoro.revistas.widget.ResultsAdapter;

import com.commonsware.cwac.c.a;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

class SearchResultsLoader extends a {
	final SearchActivity activity;
	/**
	 * Starts at 0 and is incremented only after a reply parses, so a failed request leaves the
	 * same page to be asked for again.
	 */
	private volatile int page = 0;
	private ArrayList results;
	private String query;

	SearchResultsLoader(SearchActivity activity, String query) {
		super(activity, new ResultsAdapter(activity, activity.results), LayoutResources.search_result_pending);
		this.activity = activity;
		this.query = query;
	}

	@Override
	protected void a() {
		ResultsAdapter adapter = (ResultsAdapter)c();
		for (NewsItem newsItem : (ArrayList<NewsItem>) results) {
			adapter.add(newsItem);
		}
	}

	@Override
	protected boolean b() {
		ServerConfig serverConfig = new ServerConfig(activity);
		// With query "rio" and page 0 the path ends in /news.json?q=rio&page=0; the query is
		// URL-encoded so spaces and symbols survive.
		String serverUrl = String.format("http://%s:%d/magazines/%d/news.json?q=%s&page=%d", serverConfig.getServerHost(), serverConfig.getServerPort(), serverConfig.getMagazineId(), URLEncoder.encode(query), page);

		try {
			InputStream in = new URL(serverUrl).openStream();
			String contents = StreamReader.readToString(in);
			results = NewsParser.parseNewsList(contents);
			page++;
			// An empty page returns false, which is how an exhausted result set is reported.
			return results.size() > 0;
		} catch (Exception e) {
			// Network and parse errors are rethrown unchecked instead of being reported as an
			// empty page.
			throw new RuntimeException(e);
		}
	}
}
