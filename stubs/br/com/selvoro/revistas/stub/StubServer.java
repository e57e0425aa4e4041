/*
 * Stand-in for the magazine server and for the URL shortener that ShortenUrlTask calls, which
 * can't be had here. It answers from the data files in stubs/data/{magazine id}/: the tabs, each
 * channel's news, a paged search over them, the splash, banner and advertising pages, generated
 * PNG images, and short links (reached as an HTTP proxy through http.proxyHost/http.proxyPort).
 * Start it alone with: mvn -q exec:java -Dexec.mainClass=br.com.selvoro.revistas.stub.StubServer
 */
package br.com.selvoro.revistas.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer implements HttpHandler {
	public static final int PORT = 18080;
	static final int PAGE_SIZE = 3;

	private static final Pattern TABS = Pattern.compile("/magazines/(\\d+)/tabs\\.json");
	private static final Pattern CHANNEL = Pattern.compile("/magazine/(\\d+)/([\\w-]+)\\.json");
	private static final Pattern SEARCH = Pattern.compile("/magazines/(\\d+)/news\\.json");
	private static final Pattern ADDRESS = Pattern.compile("/magazines/(\\d+)/((splash|banner)_(smart_phone|tablet))");
	private static final Pattern PAGE = Pattern.compile("/magazines/(\\d+)/pages/([\\w-]+\\.html)");
	private static final Pattern IMAGE = Pattern.compile("/magazine/(\\d+)/([\\w-]+)/(\\d+)x");
	private static final Pattern SHORT = Pattern.compile("/s/(\\w+)");

	private final File data;
	private final Map<String, String> shortCodes = new LinkedHashMap<String, String>();

	StubServer(File data) {
		this.data = data;
	}

	/** Serves on the port, from the data folder, until the JVM ends. */
	public static HttpServer start(int port, File data) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new StubServer(data));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(PORT, new File("stubs/data"));
		System.out.println("Stub server on http://localhost:" + PORT + "/");
	}

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		String host = "http://" + exchange.getLocalAddress().getHostName() + ":" + exchange.getLocalAddress().getPort();
		Matcher m;
		try {
			if ((m = TABS.matcher(path)).matches()) {
				send(exchange, 200, "application/json", read(m.group(1), "tabs.json"));
			} else if ((m = CHANNEL.matcher(path)).matches()) {
				send(exchange, 200, "application/json", read(m.group(1), m.group(2) + ".json"));
			} else if ((m = SEARCH.matcher(path)).matches()) {
				int page = Integer.parseInt(query.containsKey("page") ? query.get("page") : "0");
				send(exchange, 200, "application/json", search(m.group(1), query.get("q"), page).toString().getBytes("UTF-8"));
			} else if ((m = ADDRESS.matcher(path)).matches()) {
				read(m.group(1), "pages/" + m.group(2) + ".html");
				send(exchange, 200, "text/plain", (host + "/magazines/" + m.group(1) + "/pages/" + m.group(2) + ".html").getBytes("UTF-8"));
			} else if ((m = PAGE.matcher(path)).matches()) {
				send(exchange, 200, "text/html; charset=UTF-8", read(m.group(1), "pages/" + m.group(2)));
			} else if ((m = IMAGE.matcher(path)).matches()) {
				send(exchange, 200, "image/png", image(m.group(2), Integer.parseInt(m.group(3))));
			} else if (path.equals("/v3/shorten") && query.containsKey("longUrl")) {
				JSONObject answer = new JSONObject().put("data", new JSONObject().put("url", host + "/s/" + shorten(query.get("longUrl"))));
				send(exchange, 200, "application/json", answer.toString().getBytes("UTF-8"));
			} else if ((m = SHORT.matcher(path)).matches() && longUrl(m.group(1)) != null) {
				exchange.getResponseHeaders().set("Location", longUrl(m.group(1)));
				send(exchange, 301, "text/plain", new byte[0]);
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
			}
		} catch (IOException e) {
			send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
		} catch (JSONException e) {
			send(exchange, 500, "text/plain", e.toString().getBytes("UTF-8"));
		}
	}

	private byte[] read(String magazineId, String name) throws IOException {
		File file = new File(new File(data, magazineId), name);
		if (name.contains("..") || !file.isFile())
			throw new IOException("no " + name);
		return Files.readAllBytes(file.toPath());
	}

	/** The news of every channel whose title or content holds the text, any case; page counts from 0. */
	JSONArray search(String magazineId, String text, int page) throws IOException, JSONException {
		String wanted = text == null ? "" : text.toLowerCase(Locale.ROOT);
		JSONArray tabs = new JSONArray(new String(read(magazineId, "tabs.json"), "UTF-8"));
		JSONArray found = new JSONArray();
		for (int t = 0; t < tabs.length(); t++) {
			if ("AdvertisingTab".equals(tabs.getJSONObject(t).getString("type")))
				continue;
			JSONArray news = new JSONArray(new String(read(magazineId, tabs.getJSONObject(t).getString("url_name") + ".json"), "UTF-8"));
			for (int n = 0; n < news.length(); n++) {
				JSONObject item = news.getJSONObject(n);
				String content = item.optString("news_title") + " " + item.optString("news_content") + " " + item.optString("news_html_content");
				if (content.toLowerCase(Locale.ROOT).contains(wanted))
					found.put(item);
			}
		}
		JSONArray result = new JSONArray();
		for (int i = page * PAGE_SIZE; i >= 0 && i < found.length() && i < (page + 1) * PAGE_SIZE; i++)
			result.put(found.get(i));
		return result;
	}

	/** A solid PNG of the given width (3:4), its colour taken from the name. */
	private static byte[] image(String name, int width) throws IOException {
		width = Math.max(1, Math.min(width, 2048));
		BufferedImage image = new BufferedImage(width, width * 3 / 4 + 1, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < width; x++)
				image.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** One code a long address: the same code again for an address already shortened. */
	synchronized String shorten(String longUrl) {
		if (!shortCodes.containsKey(longUrl))
			shortCodes.put(longUrl, Integer.toString(shortCodes.size() + 1, 36));
		return shortCodes.get(longUrl);
	}

	private synchronized String longUrl(String code) {
		for (Map.Entry<String, String> entry : shortCodes.entrySet())
			if (entry.getValue().equals(code))
				return entry.getKey();
		return null;
	}

	private static Map<String, String> parseQuery(String rawQuery) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null)
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				query.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8"),
						equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		return query;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
