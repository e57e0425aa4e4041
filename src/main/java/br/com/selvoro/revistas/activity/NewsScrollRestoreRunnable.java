/*
 * Scrolls a favorited news item back to the vertical offset saved in the favorites database.
 * NewsActivity posts it on the scroll view so it runs after layout.
 */
package br.com.selvoro.revistas.activity;

import br.com.selvoro.revistas.favorites.FavoritesDatabase;

class NewsScrollRestoreRunnable implements Runnable
{
	final NewsActivity													newsActivity;
	private final FavoritesDatabase	favorites;
	
	NewsScrollRestoreRunnable(NewsActivity newsActivity, FavoritesDatabase favorites)
	{
		this.newsActivity = newsActivity;
		this.favorites = favorites;
	}
	
	public void run()
	{
		newsActivity.scrollView.scrollTo(0, favorites.getScroll(newsActivity.currentNews));
	}
}
