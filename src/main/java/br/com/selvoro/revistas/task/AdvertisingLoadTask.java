/*
 * Loads an advertising tab's content into a WebView. The background step waits until the view has
 * been measured, then returns the tab's target URL. The main-thread step downloads the page from
 * that URL, loads it into the view when it is non-empty, and removes the loading progress bar.
 */
package br.com.selvoro.revistas.task;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import br.com.selvoro.revistas.IdResources;
import br.com.selvoro.revistas.model.AdvertisingTab;

public class AdvertisingLoadTask extends AsyncTask {

    private WebView webView;
    private AdvertisingTab advertisingTab;

    public AdvertisingLoadTask(AdvertisingTab advertisingTab, WebView webView) {
        this.webView = webView;
        this.advertisingTab = advertisingTab;
    }

    @Override
    protected Object doInBackground(Object... objects) {

        AdvertisingContent result = new AdvertisingContent();

        // Aguarda até a WebView ser medida
        while (webView.getMeasuredWidth() == 0 || webView.getMeasuredHeight() == 0) {
            // Polls every 100 ms until both sizes are non-zero. A view that is never laid out
            // keeps this loop running.
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Log.d("Globo", "AdvertisingTab: InterruptedException!", e);
            }
        }

        result.html = advertisingTab.getTargetUrl();

        return result;
    }

    @Override
    protected void onPostExecute(Object object) {
        AdvertisingContent advertising = ((AdvertisingContent) object);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();

        // The bottom margin is set equal to the left margin before any content is loaded.
        params.bottomMargin = params.leftMargin;

        // Must run before isValid, which checks the downloaded text rather than the URL.
        String html = advertising.fetchHtml();


        if (advertising.isValid()) {
            webView.loadData(html, "text/html", "UTF-8");
        }

        // The progress bar is looked up from the WebView's grandparent layout. It is removed
        // whether or not the content loaded.
        RelativeLayout bg = (RelativeLayout) webView.getParent().getParent();
        View progressBar = bg.findViewById(IdResources.progressBar);
        ViewGroup parent = (ViewGroup) progressBar.getParent();
        parent.removeView(progressBar);

    }

}
