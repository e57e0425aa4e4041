/*
 * Handles the cancel button of the search error dialog by closing SearchActivity instead of
 * repeating the query.
 */
package br.com.selvoro.revistas.activity;

import android.content.DialogInterface;

class SearchCancelListener implements android.content.DialogInterface.OnClickListener
{
	final SearchTask	task;
	
	SearchCancelListener(SearchTask task)
	{
		this.task = task;
	}
	
	public void onClick(DialogInterface dialog, int which)
	{
		task.activity.finish();
	}
}
