package br.com.selvoro.revistas.task;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.webkit.WebView;

import br.com.selvoro.revistas.StringResources;
import br.com.selvoro.revistas.data.ServerConfig;

/**
 * Tarefa para carregar o conteúdo BannerWebView.
 * Nesta tarefa é criado o conteúdo dinamicamente...
 */
public class BannerLoadTask extends AsyncTask {

    private final WebView webView;
    private final Activity activity;

    public BannerLoadTask(Activity activity, WebView webView) {
        this.webView = webView;
        this.activity = activity;
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Tenta gerar o conteúdo html para o BannerWebView usando os parâmetros da configuração do servidor e informações do aparelho
     *
     * @param params Argumentos adicionais.
     * @return Html e Url do conteúdo do BannerWebView
     */
    protected Object buildBanner(Void... params) {
        ServerConfig config = new ServerConfig(activity);
        BannerContent banner = new BannerContent();

        if (Boolean.parseBoolean(activity.getString(StringResources.isTablet))) {
            banner.url = String.format("http://%s:%s/magazines/%s/%s", config.getServerHost(), config.getServerPort(), config.getMagazineId(), "banner_tablet");
        } else {
            banner.url = String.format("http://%s:%s/magazines/%s/%s", config.getServerHost(), config.getServerPort(), config.getMagazineId(), "banner_smart_phone");
        }

        banner.fetchHtml();
        return banner;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return buildBanner((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object object) {
        BannerContent banner = ((BannerContent) object);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();

        params.bottomMargin = params.leftMargin;

        if (banner.isValid()) {
            webView.loadData(banner.getStyledHtml(), "text/html", "UTF-8");
        }
    }
}
