package br.com.selvoro.revistas.widget;

/**
 * Told by TabsListView each time its pages scroll.
 */
public interface ScrollListener
{
	void onScrollChanged(int left, int previousLeft);
}
