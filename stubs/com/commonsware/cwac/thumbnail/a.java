/*
 * Stand-in (not served under this name) for the thumbnail adapter: wraps an adapter and, in each
 * row it makes, has the fetcher load the image whose address is the tag of each ImageView with one
 * of the given ids.
 */
package com.commonsware.cwac.thumbnail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

public class a extends BaseAdapter {
	private final ListAdapter wrapped;
	private final com.commonsware.cwac.b.f fetcher;
	private final int[] imageIds;

	public a(Activity activity, ListAdapter wrapped, com.commonsware.cwac.b.f fetcher, int[] imageIds) {
		this.wrapped = wrapped;
		this.fetcher = fetcher;
		this.imageIds = imageIds;
	}

	public int getCount() {
		return wrapped.getCount();
	}

	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = wrapped.getView(position, convertView, parent);
		for (int id : imageIds) {
			ImageView image = (ImageView) row.findViewById(id);
			if (image != null && image.getTag() != null) {
				f message = ((d) fetcher.a()).a(toString());
				message.a(image);
				message.a(image.getTag().toString());
				fetcher.a(message.c(), message);
			}
		}
		return row;
	}
}
