/*
 * Handles the search button by calling onSearchRequested to open the search input.
 */
package br.com.selvoro.revistas.activity;

import android.view.View;

class SearchButtonClickListener implements android.view.View.OnClickListener
{
	final SearchActivity	searchActivity;

	SearchButtonClickListener(SearchActivity searchActivity)
	{
		this.searchActivity = searchActivity;
	}

	public void onClick(View v)
	{
		searchActivity.onSearchRequested();
	}
}
