/*
 * Opens a tapped search result in NewsActivity and passes the whole result list, so previous and
 * next navigation moves within the results.
 */
package br.com.selvoro.revistas.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class SearchItemClickListener implements OnItemClickListener
{
	final SearchActivity	searchActivity;
	
	SearchItemClickListener(SearchActivity searchActivity)
	{
		this.searchActivity = searchActivity;
	}
	
	public void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		// The row id is used as the list index; ids at or past the end of results are ignored.
		if (id >= searchActivity.results.size())
			return;

		Intent intent = new Intent(searchActivity, NewsActivity.class);

		intent.putExtra("newsList", searchActivity.results);

		intent.putExtra("newsPosition", (int) id);
		searchActivity.startActivity(intent);
	}
}
