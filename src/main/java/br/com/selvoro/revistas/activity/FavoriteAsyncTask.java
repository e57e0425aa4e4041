/*
 * Toggles the favorite state of the current news item off the UI thread, then refreshes the
 * favorite checkbox.
 */
package br.com.selvoro.revistas.activity;

import android.os.AsyncTask;

class FavoriteAsyncTask extends AsyncTask<Void, Void, Void>
{
	final FavoriteClickListener	listener;

	FavoriteAsyncTask(FavoriteClickListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Called from doInBackground on the worker thread, so the database write does not block the
	 * UI.
	 */
	protected Void favoriteInBackground(Void... params)
	{
		listener.activity.favorites.toggleFavorite(listener.activity.currentNews);
		return null;
	}
	
	/**
	 * Called from onPostExecute on the UI thread after the toggle has finished, so the checkbox
	 * reads the new state.
	 */
	protected void onFavoriteUpdated(Void result)
	{
		listener.activity.updateFavoriteState();
	}
	
	@Override
	protected Void doInBackground(Void... params)
	{
		return favoriteInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Void result)
	{
		onFavoriteUpdated(result);
	}
}
