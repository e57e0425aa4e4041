/*
 * Runs a search for the "query" extra and lists the matches; SearchTask loads them and sets the
 * list adapter. SearchItemClickListener opens a tapped match in NewsActivity and passes results as
 * its list. A new search intent replaces the current one and reruns the whole setup.
 */
package br.com.selvoro.revistas.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import br.com.selvoro.revistas.IdResources;
import br.com.selvoro.revistas.LayoutResources;
import br.com.selvoro.revistas.analytics.AnalyticsTracker;
import br.com.selvoro.revistas.widget.TitleBarButtons;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchActivity extends Activity
{
	/**
	 * Shared with SearchItemClickListener, which hands it to NewsActivity as the news list and
	 * uses its size to bound the tapped row.
	 */
	ArrayList						results;
	private OnItemClickListener		itemClickListener	= new SearchItemClickListener(this);

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.search_results);
		findViewById(IdResources.searchButton).setOnClickListener(new SearchButtonClickListener(this));
		String query = getIntent().getStringExtra("query");
		AnalyticsTracker.getTracker(this).trackPageView(AnalyticsTracker.buildSearchPath(query));
		// A fresh list is created on each onCreate, so a new query does not keep the old list.
		results = new ArrayList();
		new SearchTask(this).execute(new String[] {query});
		((ListView) findViewById(android.R.id.list)).setOnItemClickListener(itemClickListener);
		new TitleBarButtons((ViewGroup) findViewById(IdResources.titleBar)).setButtons(Arrays.asList(new Integer[]
						{
						 						IdResources.searchButton
						 				}));
	}
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
		// setIntent comes first so that onCreate, through getIntent, reads the new intent's query
		// when it rebuilds the screen.
		onCreate(null);
	}
}
