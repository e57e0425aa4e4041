/*
 * Moves to the previous or next news item by finishing the current screen and starting a new
 * NewsActivity with the same list and a shifted position.
 */
package br.com.selvoro.revistas.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import br.com.selvoro.revistas.IdResources;

class NewsNavigationClickListener implements OnClickListener
{
	final NewsActivity	newsActivity;
	
	NewsNavigationClickListener(NewsActivity newsActivity)
	{
		this.newsActivity = newsActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		// The whole list is passed on so the new screen can keep navigating. Any view id other
		// than the previous button is treated as next.
		Intent intent = new Intent(newsActivity, NewsActivity.class);
		
		intent.putExtra("newsList", newsActivity.newsList);
		
		// null entries in the list are skipped
		if (v.getId() == IdResources.navigation_previous)
			intent.putExtra("newsPosition", newsActivity.newsPosition - (newsActivity.newsList.get(newsActivity.newsPosition - 1) == null ? 2 : 1));
		else
			intent.putExtra("newsPosition", newsActivity.newsPosition + (newsActivity.newsList.get(newsActivity.newsPosition + 1) == null ? 2 : 1));
		// The current screen is finished, so going back does not return through each item already
		// visited.
		newsActivity.finish();
		newsActivity.startActivity(intent);
	}
}
