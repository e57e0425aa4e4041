/*
 * Pulls the url string out of the data object in a JSON reply, logging the error and returning
 * null when the text is not valid JSON or lacks that path.
 */
package br.com.selvoro.revistas.data;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class BitLyParser {

	public static String parseShortUrl(String json) {
		String url = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			url =  jsonObject.getJSONObject("data").getString("url"); 
		} catch (JSONException e) {
			Log.e("BitLyParser", "Erro na convers\u00c3\u00a3o do Json", e);
		}
		return url;
	}
}
