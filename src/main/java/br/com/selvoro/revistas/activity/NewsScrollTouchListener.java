/*
 * Reports reading progress to analytics while the news scroll view is touched. This happens only
 * for HTML items, which are shown in a web view.
 */
package br.com.selvoro.revistas.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import br.com.selvoro.revistas.analytics.AnalyticsTracker;

class NewsScrollTouchListener implements OnTouchListener
{
	final NewsActivity	newsActivity;

	NewsScrollTouchListener(NewsActivity newsActivity)
	{
		this.newsActivity = newsActivity;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		if (newsActivity.webView != null && newsActivity.scrollView != null)
		{
			int webViewHeight = newsActivity.webView.getHeight();
			int scrollViewPosition = newsActivity.scrollView.getScrollY();
			// isDoublePage decides from the scroll offset and the web view height whether the
			// middle has been reached. The end event fires only when the two values are exactly
			// equal.
			if (AnalyticsTracker.isDoublePage(scrollViewPosition, webViewHeight))
				AnalyticsTracker.trackScrollMiddle(newsActivity, newsActivity.currentNews);
			if (webViewHeight == scrollViewPosition)
				AnalyticsTracker.trackScrollEnd(newsActivity, newsActivity.currentNews);
		}
		
		// Returns false so the scroll view still handles the touch and scrolls normally.
		return false;
	}
}
