package br.com.selvoro.revistas.task;

import android.app.Activity;
import android.widget.GridView;

import br.com.selvoro.revistas.IntegerResources;
import br.com.selvoro.revistas.data.MagazineDownloader;
import br.com.selvoro.revistas.data.NewsParser;
import br.com.selvoro.revistas.model.FeaturedTab;

import com.commonsware.cwac.b.f;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Tarefa para carregar o conteúdo de um Canal / Revista em um GridView com a partir de um arquivo em disco.
 */
public class FileGridTask extends GridLoadTask {
    private int columnCount;
    private boolean padFirstRow;

    public FileGridTask(Activity activity, f imageFetcher, boolean padFirstRow) {
        super(imageFetcher);
        columnCount = activity.getResources().getInteger(IntegerResources.columns);
        this.padFirstRow = padFirstRow;
    }

    /**
     * Tenta carregar as notícias a partir de um arquivo local no disco.<br/>
     * Baixar, parsear o Json e montar a lista de News
     *
     * @param params (GridView) gridView, (FeaturedTab) tab
     * @return Lista de notícias, ou null em caso de falha.
     */
    protected ArrayList loadFromFile(Object... params) {
        gridView = (GridView) params[0];
        tab = (FeaturedTab) params[1];
        MagazineDownloader magazineDownloader = new MagazineDownloader(gridView.getContext());

        File newsFile = null;
        try {
            newsFile = magazineDownloader.downloadMagazine(tab);
        } catch (Exception ignore) {
            newsFile = magazineDownloader.getCachedFile(tab);
        }

        if (newsFile != null) {
            try {
                return NewsParser.parseNewsList(readFile(newsFile));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Exibe o Adapter com a lista de noticias dentro do GridView
     *
     * @param newsList
     */
    @Override
    protected void showList(ArrayList newsList) {
        // Insere itens vazios no início para deslocar as notícias na primeira linha
        if (newsList != null && padFirstRow) {
            for (int i = 1; i < columnCount; ++i) {
                newsList.add(0, null);
            }
        }
        super.showList(newsList);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadFromFile(params);
    }
}
