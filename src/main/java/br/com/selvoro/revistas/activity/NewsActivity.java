/*
 * Shows one news item picked from a list passed in the "newsList" and "newsPosition" intent
 * extras. The body is shown as HTML in a web view, or as plain text with either a photo gallery or
 * a single image. The title bar buttons share the item, mark it as a favorite and stretch the
 * text. Helper listener classes in this package read and change the package-private fields here,
 * such as currentNews, newsList, preferences and favorites. For favorited items, the scroll
 * position is saved in onDestroy and restored after layout.
 */
package br.com.selvoro.revistas.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.selvoro.revistas.ColorResources;
import br.com.selvoro.revistas.DimenResources;
import br.com.selvoro.revistas.IdResources;
import br.com.selvoro.revistas.LayoutResources;
import br.com.selvoro.revistas.StringResources;
import br.com.selvoro.revistas.analytics.AnalyticsTracker;
import br.com.selvoro.revistas.data.ServerConfig;
import br.com.selvoro.revistas.favorites.FavoritesDatabase;
import br.com.selvoro.revistas.model.NewsItem;
import br.com.selvoro.revistas.widget.TitleBarButtons;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class NewsActivity extends Activity
{
	private CheckBox	favoriteButton;
	private CheckBox	textSizeButton;
	
	/* views and data */
	TextView			galleryCountView;
	
	private TextView	titleView;
	private TextView	subtitleView;
	private TextView	dateView;
	private TextView	captionView;
	
	Gallery				gallery;
	ImageView			imageView;
	
	TextView			contentView;
	
	WebView				webView;
	
	ScrollView			scrollView;
	
	/* loaders */
	com.commonsware.cwac.b.f imageLoader;
	
	ArrayList newsList;
	int						newsPosition;
	
	NewsItem	currentNews;
	
	private View			navigationBar;
	
	private static com.commonsware.cwac.b.i imageCache = null;
	
	private OnClickListener navigationListener = new NewsNavigationClickListener(this);
	
	private com.commonsware.cwac.b.e	cacheFilter	= new NewsCacheFilter(this);
	SharedPreferences					preferences;
	
	
	/**
	 * Integer.toHexString gives a single digit for values below 16, so a zero is added in front:
	 * 10 gives "a", which becomes "0a", while 241 gives "f1" unchanged.
	 */
	private static String toHexPair(int i)
	{
		String result = Integer.toHexString(i);
		if (result.length() == 1)
			result = "0" + result;
		return result;
	}
	
	/**
	 * Builds a CSS color of the form #rrggbb and drops alpha; for example, Color.rgb(241,241,241)
	 * gives "#f1f1f1".
	 */
	public static String toHexColor(int rgb)
	{
		return "#" + toHexPair(Color.red(rgb)) + toHexPair(Color.green(rgb)) + toHexPair(Color.blue(rgb));
	}
	
	/**
	 * Shows a dialog the user cannot cancel and returns it; the caller owns it and must dismiss
	 * it. NewsShareClickListener passes it on to ShortenUrlTask.
	 */
	final ProgressDialog showProgressDialog()
	{
		ProgressDialog progressDialog = new ProgressDialog(NewsActivity.this);
		progressDialog.setMessage(getString(StringResources.loading));
		progressDialog.setCancelable(false);
		progressDialog.show();
		return progressDialog;
	}
	
	/**
	 * Requires setupFavorite to have created favorites and found the checkbox. FavoriteAsyncTask
	 * calls it again after each toggle.
	 */
	final void updateFavoriteState()
	{
		favoriteButton.setChecked(favorites.isFavorite(currentNews));
	}
	
	private void setupFavorite()
	{
		favorites = new FavoritesDatabase(this);
		favoriteButton = ((CheckBox) findViewById(IdResources.favoriteButton));
		updateFavoriteState();
		favoriteButton.setOnClickListener(new FavoriteClickListener(this));
	}
	
	/**
	 * Stores each existing text view's current pixel size as a Float tag, which applyTextSize
	 * later multiplies. It must run after showContent, so the caption and gallery counter views
	 * exist, and before the first applyTextSize.
	 */
	private void setupTextSize()
	{
		for (TextView textView : getTextViews())
			textView.setTag(new Float(textView.getTextSize()));
		boolean stretchText = preferences.getBoolean("stretchText", false);
		textSizeButton = ((CheckBox) findViewById(IdResources.textSizeButton));
		textSizeButton.setChecked(stretchText);
		textSizeButton.setOnClickListener(new StretchTextClickListener(this));
	}
	
	final void applyTextSize()
	{
		// The size is computed from the stored base size, not from the current size, so repeated
		// toggles never compound: a 20px base gives 30px when stretched and 20px again when off.
		float factor = preferences.getBoolean("stretchText", false) ? 1.5F : 1F;
		for (TextView textView : getTextViews())
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Float) textView.getTag()).floatValue() * factor);
		float dimension = getResources().getDimension(DimenResources.news_text_size);
		if (webView != null)
		{
			// The WebView default font size is in density-independent units, so the pixel
			// dimension is divided by density; for example, 24px at density 1.5 gives 16, and with
			// a factor of 1.5 that becomes 24.
			webView.getSettings().setDefaultFontSize((int) (dimension / getResources().getDisplayMetrics().density * factor));
			// The HTML is reloaded so the new font size takes effect. webView is only created
			// inside loadHtml, so when it exists the item had HTML content.
			loadHtml(currentNews.getHtmlContent());
		}
	}

	/**
	 * A non-empty gallery takes priority. A single image is shown only when getImage equals the
	 * news id, because buildImageUrl builds the image address from the news id.
	 */
	private void showMediaSection()
	{
		if (currentNews.getGalleryImages() != null && currentNews.getGalleryImages().size() > 0)
			setupGallery();
		else if (currentNews.getNewsId().equals(currentNews.getImage()))
			showImage();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void loadHtml(String content)
	{
		// The stub is inflated only on the first call, and later calls (from applyTextSize) reuse
		// the same WebView. After inflation the stub leaves the view hierarchy, so a second lookup
		// of it would return null.
		if (webView == null)
		{
			((ViewStub) findViewById(IdResources.webview_stub)).inflate();
			webView = (WebView) findViewById(IdResources.news_html_content);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setPluginsEnabled(true);
		}
		// stretches embedded iframes to the width of their container
		String head = "\thtml,body{padding: 0; margin:0; color:" + toHexColor(getResources().getColor(ColorResources.content_text_color)) + "; background: #f1f1f1}";
		// The script keeps each iframe's aspect ratio at full width: a 560 by 315 frame in a 280
		// wide container gets a height of 315 * 280 / 560 = 157.5.
		head = 	"<style>" + head +
				"\t*{max-width:100%; height:auto}" +
				"\tiframe{width:100%; height:auto}" +
				"</style>" +
				"<script type='text/javascript'>" +
				"window.onload = function() {" + 
				"\tvar frames = document.getElementsByTagName('iframe');" +
				"\tfor (i = 0; i < frames.length; ++i) {" +
				"\t\tiframe = frames[i];" +
				"\t\tiframe.style.height = iframe.height * (iframe.parentNode.clientWidth / iframe.width);" +
				"\t}" +
				"}</script>";

		// Using the article URL as the base lets relative links and images in the content resolve
		// against the article's own location.
		String baseUrl = currentNews.getUrl();
		String data = head + content;
		webView.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}

	/**
	 * Builds the image address from the server host and port, then path segments for the magazine
	 * id and the news id, and last the pixel width followed by "x".
	 */
	private String buildImageUrl(final int width)
	{
		ServerConfig config = new ServerConfig(NewsActivity.this);
		return String.format("http://%s:%d/magazine/%d/%s/%dx", config.getServerHost(), config.getServerPort(), config.getMagazineId(), currentNews.getNewsId(), width);
	}

	private void showImage()
	{
		((ViewStub) findViewById(IdResources.image_container_stub)).inflate();
		captionView = ((TextView) findViewById(IdResources.news_image_caption));
		imageView = ((ImageView) findViewById(IdResources.news_image));
		captionView.setText(currentNews.getImageCaption());
		if (currentNews.getImageCaption() == null)
			captionView.setVisibility(View.GONE);
		
		// imageCache is static, so the first instance that shows a single image creates it in the
		// "big" cache subfolder, and later instances reuse it.
		if (imageCache == null)
		{
			File root = new File(getCacheDir(), "big");
			root.mkdir();
			imageCache = new com.commonsware.cwac.b.i(root, new com.commonsware.cwac.bus.e(), cacheFilter, 20, null);
		}
		try
		{
			Display display = getWindowManager().getDefaultDisplay();
			// The image width is the display width minus spacing on both sides; for example, 480 -
			// 2 * 20 = 440.
			int width = display.getWidth() - 2 * getResources().getDimensionPixelSize(DimenResources.news_spacing);
			String imageUrl = buildImageUrl(width);
			imageCache.a(imageView, imageUrl, "");
		}
		catch (Exception e)
		{
			// Errors are only printed, and the inflated image view stays as it is.
			e.printStackTrace();
		}
	}
	
	FavoritesDatabase	favorites;

	private void bindViews()
	{
		dateView = ((TextView) findViewById(IdResources.news_date));
		titleView = ((TextView) findViewById(IdResources.news_title));
		subtitleView = ((TextView) findViewById(IdResources.news_subtitle));
		contentView = ((TextView) findViewById(IdResources.news_content));
	}
	
	/**
	 * Caption and gallery counter views exist only for some items, so null entries are dropped.
	 * remove(null) keeps returning true while a null remains, so the loop removes every one.
	 */
	private ArrayList<TextView> getTextViews()
	{
		ArrayList<TextView> textViews = new ArrayList<TextView>(Arrays.asList(new TextView[]
															   {
																dateView, 
																titleView,
																subtitleView, 
																captionView,
																contentView, 
																galleryCountView
																}));
		while (textViews.remove(null));
		return textViews;
	}

	/**
	 * Null entries in the list act as gaps. If the item just before is null, the previous button
	 * is hidden. If the next item is null, the item after it is used. NewsNavigationClickListener
	 * applies the same offsets, so the two must stay in step.
	 */
	private void setupNavigationButtons()
	{
		if (newsPosition > 0)
		{
			NewsItem previous = (NewsItem) newsList.get(newsPosition - 1);
			if (previous == null)
				findViewById(IdResources.navigation_previous).setVisibility(View.INVISIBLE);
			else
			{
				Button previousButton = ((Button) findViewById(IdResources.navigation_previous));
				previousButton.setText(previous.getTitle());
				previousButton.setOnClickListener(navigationListener);
			}
		}
		else
		{
			findViewById(IdResources.navigation_previous).setVisibility(View.INVISIBLE);
		}
		// With 5 items and position 4, no later item exists, so the next button is hidden.
		if (newsPosition < newsList.size() - 1)
		{
			NewsItem next = (NewsItem) newsList.get(newsPosition + 1);
			if (next == null)
				next = (NewsItem) newsList.get(newsPosition + 2);
			Button nextButton = ((Button) findViewById(IdResources.navigation_next));
			nextButton.setText(next.getTitle());
			nextButton.setOnClickListener(navigationListener);
		}
		else
		{
			findViewById(IdResources.navigation_next).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * imageLoader is created here and later used by GalleryItemSelectedListener; the selection
	 * listener is set after the adapter.
	 */
	private void setupGallery()
	{
		((ViewStub) findViewById(IdResources.image_gallery_stub)).inflate();
		galleryCountView = ((TextView) findViewById(IdResources.news_gallery_count));
		imageView = ((ImageView) findViewById(IdResources.news_image));
		gallery = ((Gallery) findViewById(IdResources.news_gallery));
		imageLoader = new com.commonsware.cwac.b.f(getCacheDir(), cacheFilter, 10, new com.commonsware.cwac.thumbnail.d());
		gallery.setAdapter(new com.commonsware.cwac.thumbnail.a(this, new br.com.selvoro.revistas.widget.NewsPhotoAdapter(this, currentNews.getGalleryImages()), imageLoader, new int[]{IdResources.image}));
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
	}

	/**
	 * With a single item there is nowhere to navigate, so the whole bar is hidden.
	 */
	private void setupNavigationBar()
	{
		navigationBar = findViewById(IdResources.navigation_bar );
		if (newsList.size() > 1)
			setupNavigationButtons();
		else
			navigationBar.setVisibility(View.GONE);
	}

	/**
	 * HTML content takes priority. Only the plain text path shows the gallery or the single image.
	 */
	private void showContent()
	{	
		if (currentNews.getHtmlContent() == null)
		{
			contentView.setText(currentNews.getContent());
			showMediaSection();			
		}
		else
		{
			loadHtml(currentNews.getHtmlContent());
		}
	}

	private void setupShare()
	{
		findViewById(IdResources.shareButton).setOnClickListener(new NewsShareClickListener(this));
	}
	
	/**
	 * The template is filled with the news id. The shared text is the title, the filled message
	 * and a credit to the share_name account. The share page view is tracked before the chooser
	 * opens.
	 */
	public void shareNews(String formatTemplate)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		String tweetMessage = String.format(formatTemplate, currentNews.getNewsId());
		String twitterUserName = getString(StringResources.share_name);
		intent.putExtra(Intent.EXTRA_SUBJECT, currentNews.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, currentNews.getTitle() + " " + tweetMessage + " (via @" + twitterUserName + ")");
		AnalyticsTracker.getTracker(NewsActivity.this).trackPageView(AnalyticsTracker.buildSharePath(currentNews));
		startActivity(Intent.createChooser(intent, "Compartilhar not\u00EDcia"));
	}
	
	/**
	 * The intent must carry both extras: newsPosition defaults to -1, and get(-1) would throw. The
	 * order matters: views are bound before favorites and content are set up, and text sizes are
	 * recorded only after content has inflated its optional views.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.view_news);
		preferences = getSharedPreferences("userPreferences", MODE_PRIVATE);
		TitleBarButtons topBar = new TitleBarButtons((ViewGroup) findViewById(IdResources.titleBar));
		topBar.setButtons(Arrays.asList(new Integer[] { IdResources.shareButton, IdResources.favoriteButton, IdResources.textSizeButton }));
		newsList = ((ArrayList) getIntent().getSerializableExtra("newsList"));
		newsPosition = getIntent().getIntExtra("newsPosition", -1);
		currentNews = (NewsItem) newsList.get(newsPosition);
		scrollView = ((ScrollView) findViewById(IdResources.news_scroll));
		scrollView.setOnTouchListener(new NewsScrollTouchListener(this));
		bindViews();
		setupFavorite();
		setupShare();
		setupNavigationBar();
		showContent();
		setupTextSize();
		applyTextSize();
		if (currentNews.getSubtitle() == null || currentNews.getSubtitle().length() == 0)
			findViewById(IdResources.news_subtitle).setVisibility(View.GONE);
		dateView.setText(currentNews.getDate());
		titleView.setText(currentNews.getTitle());
		subtitleView.setText(currentNews.getSubtitle());
		FavoritesDatabase favorites = new FavoritesDatabase(this);
		if (favorites.isFavorite(currentNews))
		{
			// The restore is posted so it runs after layout has given the scroll view its content
			// height; a scrollTo made earlier would be clamped.
			scrollView.post(new NewsScrollRestoreRunnable(this, favorites));
		}
	
		favorites.close();
		AnalyticsTracker.getTracker(this).trackPageView(AnalyticsTracker.buildPagePath(currentNews));
	}

	/**
	 * The current vertical scroll is saved only for favorites, and NewsScrollRestoreRunnable reads
	 * it back on the next visit.
	 */
	public void onDestroy()
	{
		FavoritesDatabase database = new FavoritesDatabase(this);
		if (database.isFavorite(currentNews))
			database.updateScroll(currentNews, scrollView.getScrollY());
		database.close();
		super.onDestroy();
	}
}
