/*
 * Stand-in (not served under this name) for the endless adapter: wraps an adapter and adds a
 * pending row at the end; showing that row fetches the next part in the background with b(), then
 * appends it on the main thread with a(). The row goes once b() answers false or fails.
 */
package com.commonsware.cwac.c;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

public abstract class a extends BaseAdapter {
	private final Context context;
	private final ListAdapter wrapped;
	private final int pendingLayout;
	private boolean more = true;
	private boolean loading;

	public a(Context context, ListAdapter wrapped, int pendingLayout) {
		this.context = context;
		this.wrapped = wrapped;
		this.pendingLayout = pendingLayout;
		wrapped.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				notifyDataSetChanged();
			}
		});
	}

	/** Appends what b() fetched; runs on the main thread. */
	protected abstract void a();

	/** Fetches the next part in the background; false when there is no more. */
	protected abstract boolean b();

	protected ListAdapter c() {
		return wrapped;
	}

	public int getCount() {
		return wrapped.getCount() + (more ? 1 : 0);
	}

	public Object getItem(int position) {
		return position < wrapped.getCount() ? wrapped.getItem(position) : null;
	}

	public long getItemId(int position) {
		return position < wrapped.getCount() ? wrapped.getItemId(position) : position;
	}

	public int getItemViewType(int position) {
		return position < wrapped.getCount() ? wrapped.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
	}

	public int getViewTypeCount() {
		return wrapped.getViewTypeCount();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < wrapped.getCount())
			return wrapped.getView(position, convertView, parent);
		if (!loading) {
			loading = true;
			new AsyncTask<Void, Void, Boolean>() {
				protected Boolean doInBackground(Void... none) {
					try {
						return b();
					} catch (RuntimeException e) {
						Log.e("EndlessAdapter", "Erro ao carregar mais itens", e);
						return null;
					}
				}

				protected void onPostExecute(Boolean fetched) {
					if (fetched != null)
						a();
					more = Boolean.TRUE.equals(fetched);
					loading = false;
					notifyDataSetChanged();
				}
			}.execute();
		}
		return View.inflate(context, pendingLayout, null);
	}
}
