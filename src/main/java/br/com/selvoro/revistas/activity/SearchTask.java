/*
 * Loads search results for a query in the background while a progress dialog the user cannot
 * cancel is shown. It then either installs the loader as the list adapter or shows an error dialog
 * with retry and cancel buttons. onPreExecute creates the dialog that showSearchResults dismisses;
 * AsyncTask guarantees that order.
 */
package br.com.selvoro.revistas.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;

import br.com.selvoro.revistas.StringResources;

class SearchTask extends AsyncTask<String, Void, SearchResultsLoader>
{
	private ProgressDialog	progressDialog;
	final SearchActivity		activity;

	SearchTask(SearchActivity searchActivity)
	{
		activity = searchActivity;
	}

	/**
	 * A RuntimeException while building or running the loader is turned into a null result, and
	 * the UI thread shows the error dialog for it.
	 */
	protected SearchResultsLoader searchInBackground(String... query )
	{
		SearchResultsLoader results = null;
		try
		{
			results = new SearchResultsLoader(activity, query[0]);
			results.b();
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
			results = null;
		}
		return results;
	}
	
	protected void showSearchResults(final SearchResultsLoader results)
	{
		// The progress dialog is dismissed first in both outcomes, so it is never left over the
		// error dialog or the results.
		progressDialog.dismiss();
		if (results == null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity)
									 .setCancelable(false)
									 .setTitle("Erro")
									 .setMessage(StringResources.search_failed)
									 .setPositiveButton(StringResources.network_error_retry, new SearchRetryListener(this))
									 .setNegativeButton(StringResources.network_error_cancel, new SearchCancelListener(this));
				builder
						.show();
			return;
		}
		results.a();
		((ListView)activity.findViewById(android.R.id.list)).setAdapter(results);
	}
	
	@Override
	protected SearchResultsLoader doInBackground(String... query )
	{
		return searchInBackground(query);
	}

	@Override
	protected void onPostExecute(SearchResultsLoader results)
	{
		showSearchResults(results);
	}

	@Override
	protected void onPreExecute()
	{
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(StringResources.loading));
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
}
