/*
 * Builds an advertising tab from a JSON object. To the base tab it adds a target URL, read from
 * "url", which is the address of the ad content, and a link. The tab's own URL comes from
 * "url_name" instead.
 */
package br.com.selvoro.revistas.model;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisingTab extends Tab {

    private String targetUrl;
    private String link;

    public static AdvertisingTab fromJson(JSONObject jsonObject) {
        AdvertisingTab advertisingTab = null;

        try {

            // The object is created before any key is read. A missing or mistyped key therefore
            // leaves a partly filled tab rather than null, and the fields after the failing key
            // stay unset.
            advertisingTab = new AdvertisingTab();

            advertisingTab.setFullscreen(jsonObject.getBoolean("fullscreen"));
            advertisingTab.setName(jsonObject.getString("name"));
            advertisingTab.setUrl(jsonObject.getString("url_name"));
            advertisingTab.setLink(jsonObject.getString("link"));
            advertisingTab.setTargetUrl(jsonObject.getString("url"));

        } catch (JSONException e) {
            Log.d("AdvertisingFromJson", "Erro ao fazer parse do json para advertisingTab");
        }

        return advertisingTab;
    }

    /**
     * Retorna a url do conteúdo do anúncio.
     *
     * @return String
     */
    public String getTargetUrl() {
        return targetUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
