/*
 * Handles the favorite button by starting a new FavoriteAsyncTask on each tap, because an
 * AsyncTask instance can be executed only once.
 */
package br.com.selvoro.revistas.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FavoriteClickListener implements OnClickListener
{
	final NewsActivity	activity;

	FavoriteClickListener(NewsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		new FavoriteAsyncTask(this).execute();
	}
}
