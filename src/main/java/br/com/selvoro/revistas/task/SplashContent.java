/*
 * Holds a splash screen's address and downloaded text. fetchHtml fills html from url.
 * getStyledHtml reads from the address now held in html and prefixes a style block that removes
 * margin and padding from html and body.
 */
package br.com.selvoro.revistas.task;

import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import br.com.selvoro.revistas.data.StreamReader;

class SplashContent {
    String html;
    String url;

    public boolean isValid() {
        // Valid only when both url and html are non-empty. A failed fetch leaves html unchanged,
        // which is null on a fresh object.
        return url != null && url.length() > 0 && html != null && html.length() > 0;
    }

    public void fetchHtml() {
        try {
            URL url = new URL(this.url);
            this.html = StreamReader.readToString(url.openStream());
        } catch (MalformedURLException e) {
            Log.e("LoadBannerTask", "Erro ao recuperar o conteudo.", e);
        } catch (IOException e) {
            Log.e("LoadBannerTask", "Erro ao recuperar o conteudo.", e);
        }
    }

    public String getStyledHtml() {
        // Starts empty, so if the read fails the result is only the style block.
        String html = "";
        try {

            URL url = new URL(this.html);
            html = StreamReader.readToString(url.openStream());
        } catch (MalformedURLException e) {
            Log.e("LoadBannerTask", "Erro ao recuperar o conteudo.", e);
        } catch (IOException e) {
            Log.e("LoadBannerTask", "Erro ao recuperar o conteudo.", e);
        }
        return "<style> html, body {margin: 0;  padding: 0;} </style>" + html;
    }
}
