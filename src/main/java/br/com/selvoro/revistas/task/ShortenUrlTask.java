/*
 * Shortens a news URL through a web shortening API and hands the result to the activity for
 * sharing. execute takes the long URL and a ProgressDialog. The background step encodes the URL,
 * reads the JSON reply and parses out the short URL. The main-thread step then dismisses the
 * dialog and calls shareNews.
 */
package br.com.selvoro.revistas.task;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import br.com.selvoro.revistas.activity.NewsActivity;
import br.com.selvoro.revistas.data.BitLyParser;
import br.com.selvoro.revistas.data.StreamReader;

import java.net.URL;
import java.net.URLEncoder;

public class ShortenUrlTask extends AsyncTask {

    private NewsActivity activity;
    private ProgressDialog progressDialog;

    public ShortenUrlTask(NewsActivity activity) {
        this.activity = activity;
    }

    protected String shortenUrl(Object... params) {
        String longUrl = (String) params[0];
        // Kept in a field so the main-thread step can dismiss it afterwards.
        progressDialog = (ProgressDialog) params[1];

        // Stays null if encoding, the network read or parsing throws, since every exception is
        // swallowed. In that case shareNews receives null.
        String shortUrl = null;
        try {
            String encodedUrl = URLEncoder.encode(longUrl);
            URL url = new URL("http://api.bitly.com/v3/shorten?login=exampleuser&apiKey=YOUR_BITLY_API_KEY&longUrl=" + encodedUrl + "&format=json");
            String bitlyResponse = StreamReader.readToString(url.openStream());
            // Parsing o JSON da resposta
            shortUrl = BitLyParser.parseShortUrl(bitlyResponse);

        } catch (Exception e) {
        }

        return shortUrl;
    }

    protected void showShortUrl(String sharedUrl) {
        // Encerrando progress
        progressDialog.dismiss();

        activity.shareNews(sharedUrl);
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return shortenUrl(objects);
    }

    @Override
    protected void onPostExecute(Object object) {
        showShortUrl((String) object);
    }
}
