package br.com.selvoro.revistas.widget;

import android.view.View;

/**
 * Told by FancyTabsView when a tab is tapped.
 */
public interface TabClickListener
{
	void onTabSelected(View tab, int tabIndex);
}
