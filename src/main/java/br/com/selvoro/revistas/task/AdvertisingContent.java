/*
 * Holds advertising content. The html field first holds the address of the ad, and fetchHtml
 * replaces it with the text downloaded from that address.
 */
package br.com.selvoro.revistas.task;

import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import br.com.selvoro.revistas.data.StreamReader;

class AdvertisingContent {
    String html;

    public boolean isValid() {
        return html != null && html.length() > 0;
    }

    /**
     * Any malformed URL or read failure sets html to null, so isValid then reports false. The
     * result is also returned so callers can load it directly.
     */
    public String fetchHtml() {
        try {
            URL url = new URL(this.html);
            this.html = StreamReader.readToString(url.openStream());
        } catch (MalformedURLException e) {
            Log.e("LoadBannerTask", "Erro ao recuperar o conteudo.", e);
            this.html = null;
        } catch (IOException e) {
            Log.e("LoadBannerTask", "Erro ao recuperar o conteudo.", e);
            this.html = null;
        }
        return html;
    }
}
