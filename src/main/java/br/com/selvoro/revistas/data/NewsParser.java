/*
 * Turns the server's JSON text into model objects: a list of news items, a single news item, and
 * the list of tabs. parseNewsList hands each array element to parseNews, which maps keys onto
 * NewsItem setters and uses parseImages and parseStrings for the gallery and video arrays.
 * parseTabs picks the tab class from each entry's type field. A JSONException from any entry
 * propagates to the caller, so one bad entry fails the whole list.
 */
package br.com.selvoro.revistas.data;

import br.com.selvoro.revistas.model.AdvertisingTab;
import br.com.selvoro.revistas.model.ContentInfo;
import br.com.selvoro.revistas.model.FeaturedTab;
import br.com.selvoro.revistas.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsParser {

	/**
	 * A key that is absent or JSON null leaves its NewsItem property unset.
	 */
	public static NewsItem parseNews(JSONObject jsonObject) throws JSONException {
		NewsItem newsItem = new NewsItem();
		if (!jsonObject.isNull("news_title")) newsItem.setTitle(jsonObject.getString("news_title"));
		if (!jsonObject.isNull("news_date")) newsItem.setNewsDate(jsonObject.getString("news_date"));
		if (!jsonObject.isNull("image_caption")) newsItem.setImageCaption(jsonObject.getString("image_caption"));
		if (!jsonObject.isNull("news_html_content")) newsItem.setHtmlContent(jsonObject.getString("news_html_content"));
		// This runs after the HTML line, so plain content is kept only when no HTML content came
		// in; an item carries one or the other.
		if (!jsonObject.isNull("news_content") && newsItem.getHtmlContent() == null) newsItem.setContent(jsonObject.getString("news_content"));
		if (!jsonObject.isNull("news_subtitle")) newsItem.setSubtitle(jsonObject.getString("news_subtitle"));
		// The news_credit value goes into setDate, while news_date goes into setNewsDate.
		if (!jsonObject.isNull("news_credit")) newsItem.setDate(jsonObject.getString("news_credit"));
		if (!jsonObject.isNull("image")) newsItem.setImage(jsonObject.getString("image"));
		if (!jsonObject.isNull("news_id")) newsItem.setNewsId(jsonObject.getString("news_id"));
		if (!jsonObject.isNull("news_url")) newsItem.setUrl(jsonObject.getString("news_url"));
		// An empty gallery or video array leaves galleryImages and videos unset rather than empty.
		if (!jsonObject.isNull("gallery_images") && jsonObject.getJSONArray("gallery_images").length() > 0) {
			ArrayList items = parseImages(jsonObject.getJSONArray("gallery_images"));
			newsItem.setGalleryImages(items);
		}
		if (!jsonObject.isNull("videos") && jsonObject.getJSONArray("videos").length() > 0) {
			ArrayList items = parseStrings(jsonObject.getJSONArray("videos"));
			newsItem.setVideos(items);
		}
		return newsItem;
	}
	
	/**
	 * Unlike parseNews, every gallery entry must have author, description and image; getString
	 * throws on an absent key.
	 */
	private static ArrayList parseImages(JSONArray jsonArray) throws JSONException {
		ArrayList list = new ArrayList();
		int count = jsonArray.length();
		for (int i = 0; i < count; i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			ContentInfo contentInfo = new ContentInfo();
			contentInfo.setAuthor(jsonObject.getString("author"));
			contentInfo.setDescription(jsonObject.getString("description"));
			contentInfo.setImage(jsonObject.getString("image"));
			list.add(contentInfo);
		}
		return list;
	}
	
	public static List parseTabs(String jsonString) throws JSONException {
		List tabs = new ArrayList();
		JSONArray jsonArray = new JSONArray(jsonString);
		int count = jsonArray.length();
		for (int i = 0; i < count; i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			String typeName = jsonObject.getString("type");
			// Any other type, including an unknown one, becomes a FeaturedTab, which needs name,
			// url_name and fullscreen; its last constructor argument is always false here.
			if ("AdvertisingTab".equals(typeName)) {
				tabs.add(AdvertisingTab.fromJson(jsonObject));	
			} else {
				tabs.add(new FeaturedTab(jsonObject.getString("name"), jsonObject.getString("url_name"), jsonObject.getBoolean("fullscreen"), false));
			}
		}
		return tabs;
	}
	
	/**
	 * An empty array gives an empty list; text that is not a JSON array throws.
	 */
	public static ArrayList parseNewsList(String jsonString) throws JSONException {
		ArrayList list = new ArrayList();
		JSONArray jsonArray = new JSONArray(jsonString);
		int count = jsonArray.length();
		for (int i = 0; i < count; i++) {
			list.add(parseNews(jsonArray.getJSONObject(i)));
		}
		return list;		
	}

	private static ArrayList parseStrings(JSONArray jsonArray) throws JSONException {
		ArrayList list = new ArrayList();
		int count = jsonArray.length();
		for (int i = 0; i < count; i++) {
			list.add(jsonArray.getString(i));
		}
		return list;
	}
}
