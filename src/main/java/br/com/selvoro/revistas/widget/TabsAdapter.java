/*
 * Builds one tab view per entry of channels for FancyTabsView.setAdapter, inflating
 * advertising_tab for an AdvertisingTab and channel_tab for any other Tab, unattached so the strip
 * applies its own layout params.
 */
package br.com.selvoro.revistas.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.selvoro.revistas.IdResources;
import br.com.selvoro.revistas.LayoutResources;
import br.com.selvoro.revistas.model.AdvertisingTab;
import br.com.selvoro.revistas.model.Tab;

import java.util.List;

/**
 * Makes the tab strip's tabs, one a channel: channel_tab, or advertising_tab for an advertising
 * tab.
 */
public class TabsAdapter
{
	private final Context	context;
	private final List		channels;

	public TabsAdapter(Context context, List channels)
	{
		this.context = context;
		this.channels = channels;
	}

	public int getCount()
	{
		return channels.size();
	}

	public View getView(int position, ViewGroup parent)
	{
		// Every entry must be a Tab; any other type throws ClassCastException here.
		Tab tab = (Tab) channels.get(position);
		int layout = tab instanceof AdvertisingTab ? LayoutResources.advertising_tab : LayoutResources.channel_tab;
		// The label set next is the tab's toString(); the tests expect FAVORITOS and DESTAQUES for
		// the first two tabs.
		View view = LayoutInflater.from(context).inflate(layout, parent, false);
		((TextView) view.findViewById(IdResources.tab)).setText(tab.toString());
		return view;
	}
}
