package br.com.selvoro.revistas.task;

import android.os.AsyncTask;
import android.view.Display;
import android.webkit.WebView;

import br.com.selvoro.revistas.StringResources;
import br.com.selvoro.revistas.activity.ChannelsActivity;
import br.com.selvoro.revistas.data.ServerConfig;

/**
 * Tarefa para carregar o SplashWebView. Nesta tarefa é criado o conteúdo dinamicamente...
 */
public class SplashLoadTask extends AsyncTask {

    private final WebView webView;
    ChannelsActivity activity;
    ServerConfig config;
    Display display;

    public SplashLoadTask(ChannelsActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        config = new ServerConfig(activity);
        display = activity.getWindowManager().getDefaultDisplay();
    }

    /**
     * Tenta gerar o conteúdo html para o SplashWebView usando os parâmetros da configuração do servidor e informações do aparelho
     *
     * @param params Argumentos adicionais.
     * @return Html e Url do conteúdo do SplashWebView
     */
    protected SplashContent buildSplashContent(Void... params) {
        ServerConfig config = new ServerConfig(activity);
        SplashContent splash = new SplashContent();

        if (Boolean.parseBoolean(activity.getString(StringResources.isTablet))) {
            splash.url = String.format("http://%s:%s/magazines/%s/%s", config.getServerHost(), config.getServerPort(), config.getMagazineId(), "splash_tablet");
        } else {
            splash.url = String.format("http://%s:%s/magazines/%s/%s", config.getServerHost(), config.getServerPort(), config.getMagazineId(), "splash_smart_phone");
        }

        splash.fetchHtml();
        return splash;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return buildSplashContent((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object object) {
        SplashContent splash = ((SplashContent) object);

        if (splash.isValid()) {
            webView.loadData(splash.getStyledHtml(), "text/html", "UTF-8");
            activity.showWebViewDelayed(webView);
        } else {
            activity.showWebViewDelayed(null);
        }
    }
}
