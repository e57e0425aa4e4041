/*
 * Handles the retry button of the search error dialog by rerunning SearchActivity.onCreate, which
 * rebuilds the screen and starts a new SearchTask.
 */
package br.com.selvoro.revistas.activity;

import android.content.DialogInterface;

class SearchRetryListener implements android.content.DialogInterface.OnClickListener
{
	final SearchTask	task;
	
	SearchRetryListener(SearchTask task)
	{
		this.task = task;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		task.activity.onCreate(null);
	}
}
