/*
 * Opens NewsActivity when a grid cell is tapped. It passes the whole news list and the tapped
 * item's adapter id as the starting position.
 */
package br.com.selvoro.revistas.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import br.com.selvoro.revistas.activity.NewsActivity;

import java.util.ArrayList;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    private final ArrayList list;
    private final GridLoadTask loader;

    GridItemClickListener(GridLoadTask loader, ArrayList list) {
        this.loader = loader;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int location, long id) {
        // The grid view is read from the loader at click time rather than being stored here.
        Intent intent = new Intent(loader.gridView.getContext(), NewsActivity.class);

        intent.putExtra("newsList", list);
        // The long adapter id is cast to int for the position extra.
        intent.putExtra("newsPosition", (int) id);

        loader.gridView.getContext().startActivity(intent);
    }
}
