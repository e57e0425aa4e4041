/*
 * Keeps favorite news items in a local SQLite table and reads them back as NewsItem objects,
 * together with a saved scroll position for each. Lookups, updates and deletes match rows by
 * news_id, and toggleFavorite picks removal or insertion based on isFavorite. onCreate builds the
 * table in its version 7 layout, while onUpgrade adds the url and html_content columns to tables
 * made by older versions.
 */
package br.com.selvoro.revistas.favorites;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.selvoro.revistas.model.NewsItem;

import java.util.ArrayList;

/**
 * Favorites are keyed by the NewsItem's getNewsId() value, stored as news_id. Nothing makes
 * news_id unique, so toggleFavorite checks before inserting. Each method opens and closes its own
 * database handle.
 */
public class FavoritesDatabase extends SQLiteOpenHelper {
	private Context context;

	public FavoritesDatabase(Context context) {
		// Version 7 must match the last step in onUpgrade; bumping it needs a matching upgrade
		// step or older tables keep their old columns.
		super(context, "favorite_news", null, 7);
		this.context = context;
	}

	private void addUrlColumn(SQLiteDatabase db) {
		// The column is added first, so every existing row has a NULL url and the query below
		// finds all of them.
		db.execSQL("ALTER TABLE favorite_news ADD COLUMN url text");
		Cursor result = db.query("favorite_news", new String[] { "news_id" }, "url IS NULL", null, null, null, null);
		while (result.moveToNext()) {
			String newsId = result.getString(result.getColumnIndex("news_id"));
			String newsUrl = "";
			try {
				// The news_url meta-data is a pattern with a placeholder for the id: a pattern
				// ending in "%s" and id 42 gives that pattern ending in 42. If the lookup fails
				// the url stays an empty string.
				newsUrl = String.format(context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("news_url"), newsId);
			} catch (PackageManager.NameNotFoundException e) {
				// Shouldn't happen for reading yourself, NOP
			}
			ContentValues values = new ContentValues();
			values.put("url", newsUrl);
			db.update("favorite_news", values, "news_id=?", new String[]{newsId});
		}
		result.close();
	}
	
	private void addHtmlContentColumn(SQLiteDatabase db) {
		db.execSQL("ALTER TABLE favorite_news ADD COLUMN html_content text");
	}	
	
	public ArrayList getAllFavorites() {
		ArrayList items = new ArrayList();
		SQLiteDatabase db = getWritableDatabase();

		// Newest favorites come first because _id is autoincremented on each insert.
		Cursor result = db.query("favorite_news", null, null, null, null, null, "_id desc");
		while (result.moveToNext()) {
			NewsItem favorite = new NewsItem();
			favorite.setNewsId(result.getString(result.getColumnIndex("news_id")));
			favorite.setTitle(result.getString(result.getColumnIndex("title")));
			favorite.setSubtitle(result.getString(result.getColumnIndex("subtitle")));
			favorite.setImageCaption(result.getString(result.getColumnIndex("image_caption")));
			// Both content and html_content are read back; whichever was null when saved stays
			// null, as parseNews left it.
			favorite.setContent(result.getString(result.getColumnIndex("content")));
			favorite.setDate(result.getString(result.getColumnIndex("date")));
			// has_image holds whatever getImage returned; SQLite's loose column typing lets text
			// sit in a column declared boolean.
			favorite.setImage(result.getString(result.getColumnIndex("has_image")));
			favorite.setUrl(result.getString(result.getColumnIndex("url")));
			favorite.setHtmlContent(result.getString(result.getColumnIndex("html_content")));
			items.add(favorite);
		}

		result.close();
		db.close();
		return items;
	}
	
	public void addFavorite(NewsItem newsItem) {
		ContentValues values = new ContentValues();
		values.put("news_id", newsItem.getNewsId());
		values.put("title", newsItem.getTitle());
		values.put("subtitle", newsItem.getSubtitle());
		values.put("image_caption", newsItem.getImageCaption());
		values.put("content", newsItem.getContent());
		values.put("date", newsItem.getDate());
		values.put("has_image", newsItem.getImage());
		values.put("url", newsItem.getUrl());
		values.put("html_content", newsItem.getHtmlContent());
		
		SQLiteDatabase db = getWritableDatabase();
		// Insert does not check for an existing row; toggleFavorite is what avoids duplicates.
		db.insert("favorite_news", null, values);
		db.close();
	}

	public void updateScroll(NewsItem newsItem, int scroll) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("scroll", Integer.valueOf(scroll));
		// Updates every row with this news_id; if the item is not a favorite nothing is written.
		db.update("favorite_news", values, "news_id=?", new String[]{newsItem.getNewsId()});
		db.close();		
	}
	
	public boolean isFavorite(NewsItem newsItem) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor result = db.query("favorite_news", new String[] { "count(_id)" }, "news_id=?", new String[] {newsItem.getNewsId()}, null, null, null);
		// A count query always yields exactly one row, so this row read works even when nothing
		// matches.
		result.moveToFirst();
		try {
			return result.getInt(0) > 0;
		} finally {
			result.close();
			db.close();
		}
	}
	
	public void removeFavorite(NewsItem newsItem) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete("favorite_news", "news_id=?", new String[]{newsItem.getNewsId()});
		db.close();
	}	
	
	public void toggleFavorite(NewsItem newsItem) {
		if (isFavorite(newsItem)) {
			removeFavorite(newsItem);
		} else {
			addFavorite(newsItem);
		}
	}
	
	public int getScroll(NewsItem newsItem) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor result = db.query("favorite_news", new String[] { "scroll" }, "news_id=?", new String[] {newsItem.getNewsId()}, null, null, null);
		// Callers should only ask for saved favorites; with no matching row the cursor has no row
		// to read.
		result.moveToFirst();
		try {
			return result.getInt(0);
		} finally {
			result.close();
			db.close();
		}
	}	

	@Override
	public void onCreate(SQLiteDatabase db) {
		// A fresh install gets every column here, so onUpgrade only runs for databases created at
		// older versions.
		db.execSQL("CREATE TABLE favorite_news (_id integer primary key autoincrement, news_id text, title text, subtitle text, image_caption text, content text, date text, has_image boolean, url text, scroll integer, html_content text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Steps are cumulative: a database at version 5 gets both columns, one at version 6 only
		// html_content.
		if (oldVersion < 6) {
			addUrlColumn(db);
		}

		if (oldVersion < 7) {
			addHtmlContentColumn(db);
		}
	}
}
