/*
 * Builds analytics page paths and events for news items and screens. Each sending helper first
 * calls getTracker, which creates a ServerConfig and starts the shared GoogleAnalyticsTracker
 * instance with its analytics ID and a dispatch period of 10 on every call. The path builders only
 * format strings.
 */
package br.com.selvoro.revistas.analytics;

import android.content.Context;

import br.com.selvoro.revistas.data.ServerConfig;
import br.com.selvoro.revistas.model.NewsItem;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class AnalyticsTracker {

	private static int dispatchInterval = 10;

	private static String scrollEventCategory = "Barra-de-Rolagem";
	private static String scrollMiddleLabel = "Meio";
	private static String scrollMiddleAction = "_barra-de-rolagem_meio";
	private static String scrollEndAction = "_barra-de-rolagem_fim";

	private static String adEventCategory = "Publicidade";
	private static String adClickAction = "_publicidade_click";
	private static String clickAction = "click";

	private static String newsSegment = "noticia";
	public static String categoriesSegment = "categorias";
	static public String preSplashSegment = "pre-splash-page";
	static public String aboutSegment = "sobre-epoca-mobile";
	private static String searchPathPrefix = "buscar/resultado/";
	private static String shareSegment = "compartilhar";

	public static int sectionIndex = 3; // index of the section part in a news URL split by "/"
	public static String searchSegment = "search";

	public static GoogleAnalyticsTracker getTracker(Context context) {
		ServerConfig serverConfig = new ServerConfig(context);
		GoogleAnalyticsTracker tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start(serverConfig.getAnalyticsId(), AnalyticsTracker.dispatchInterval, context);
		return tracker;		
	}

	public static String buildSearchPath(String keyword) {
		return searchPathPrefix + keyword;
	}

	/**
	 * Yields section/noticia/date word/title. For example, date "abc def" and title "Nova lei"
	 * give "economia/noticia/abc/Nova-lei". Only plain spaces in the title become hyphens.
	 */
	static public String buildPagePath(NewsItem news) {
		String format = "%s/%s/%s/%s"; 
		String section = news.getUrl();
		String type = newsSegment;
		String dateFirstWord = firstWord(news.getDate());
		String title = news.getTitle().replaceAll(" ", "-");
		String path = String.format(format, sectionOf(section), type, dateFirstWord, title);
		return path;
	}

	/**
	 * The third trackEvent argument gets the news label plus "_barra-de-rolagem_meio", and the
	 * second gets "Meio".
	 */
	public static void trackScrollMiddle(Context context, NewsItem news) {
		String action = news.getLabel() + scrollMiddleAction;
		GoogleAnalyticsTracker tracker = getTracker(context);
		tracker.trackEvent(scrollEventCategory, scrollMiddleLabel, action, 0);
	}

	/**
	 * Here the suffix string is the second argument and the bare news label the third.
	 */
	public static void trackScrollEnd(Context context, NewsItem news) {
		GoogleAnalyticsTracker tracker = getTracker(context);
		tracker.trackEvent(scrollEventCategory, scrollEndAction, news.getLabel(), 0);
	}

	private static String sectionOf(String rawSection) {
		return rawSection.split("/").length < 4 ? "" : rawSection.split("/")[sectionIndex];
	}

	static public String buildSharePath(NewsItem news) {
		return String.format("%s/%s", buildPagePath(news), shareSegment);
	}

	/**
	 * Drops everything from the first whitespace that has a character after it, so "abc def" gives
	 * "abc".
	 */
	private static String firstWord(String text) {
		return text.replaceFirst("\\s.+", "");
	}

	/**
	 * Rounds an odd width down to even and checks whether the position is exactly half of it.
	 * Width 481 with position 240 gives 480 / 240 = 2, so true; position 0 returns false before
	 * any division.
	 */
	public static boolean isDoublePage(int scrollPosition, int windowWidth) {
		return scrollPosition != 0 && (double)(windowWidth%2 != 0 ? windowWidth-1: windowWidth)/scrollPosition == 2d;
	}
}
