/*
 * Lists search results through ArrayAdapter with no text view id, so search_result_list_item must
 * itself be a TextView, showing each result's toString().
 */
package br.com.selvoro.revistas.widget;

import android.content.Context;
import android.widget.ArrayAdapter;

import br.com.selvoro.revistas.LayoutResources;

import java.util.List;

/**
 * Search results, a title each (search_result_list_item).
 */
public class ResultsAdapter extends ArrayAdapter
{
	public ResultsAdapter(Context context, List results)
	{
		super(context, LayoutResources.search_result_list_item, results);
	}
}
