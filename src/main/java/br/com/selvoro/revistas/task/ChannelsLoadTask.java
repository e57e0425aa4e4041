package br.com.selvoro.revistas.task;

import br.com.selvoro.revistas.activity.ChannelsActivity;
import br.com.selvoro.revistas.data.NewsParser;
import br.com.selvoro.revistas.data.TabsDownloader;

import java.io.File;
import java.util.List;

import org.json.JSONException;

/**
 * Tarefa para carregar a lista de canais a partir de uma fonte de dados.
 */
public class ChannelsLoadTask extends FileReadTask {
    ChannelsActivity activity;

    public ChannelsLoadTask(ChannelsActivity activity) {
        this.activity = activity;
    }

    /**
     * Carrega a grid de canais, efetuando parsing do Json.
     *
     * @param params Argumentos.
     * @return Lista de canais.
     */
    protected List loadChannels(Void... params) {
        TabsDownloader tabsDownloader = new TabsDownloader(activity);

        File tabsFile = null;

        try {
            tabsFile = tabsDownloader.downloadTabs();
        } catch (Exception ignore) {
            tabsFile = tabsDownloader.getTabsFile();
        }

        if (tabsFile != null) {
            try {
                return NewsParser.parseTabs(readFile(tabsFile));
            } catch (JSONException e) {
            }

        }
        return null;
    }

    /**
     * Exibe a lista de canais na grade.
     *
     * @param tabs Lista de canais para exibição.
     */
    protected void showChannels(final List tabs) {
        activity.onChannelsLoaded(tabs);
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return loadChannels((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object object) {
        showChannels((List) object);
    }
}
