/*
 * Runs the main screen. onCreate shows a full-screen splash, builds the thumbnail cache, starts a
 * WebView preload and stamps startTime. onChannelsLoaded turns a null list into a retry dialog.
 * Otherwise it puts a favorites tab in front of the list, builds channels_list with the tab strip
 * and news list both fed this.channels, and posts it to a ChannelsViewRunnable that runs no sooner
 * than two seconds after startTime. Tab selection and the channel picker both end in scrollToTab.
 */
package br.com.selvoro.revistas.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import br.com.selvoro.revistas.DrawableResources;
import br.com.selvoro.revistas.IdResources;
import br.com.selvoro.revistas.LayoutResources;
import br.com.selvoro.revistas.StringResources;
import br.com.selvoro.revistas.analytics.AnalyticsTracker;
import br.com.selvoro.revistas.model.FeaturedTab;
import br.com.selvoro.revistas.model.Tab;
import br.com.selvoro.revistas.task.CachedChannelsTask;
import br.com.selvoro.revistas.task.ChannelsLoadTask;
import br.com.selvoro.revistas.task.SplashLoadTask;
import br.com.selvoro.revistas.widget.FancyTabsView;
import br.com.selvoro.revistas.widget.NewsListAdapter;
import br.com.selvoro.revistas.widget.ScrollListener;
import br.com.selvoro.revistas.widget.TabClickListener;
import br.com.selvoro.revistas.widget.TabsAdapter;
import br.com.selvoro.revistas.widget.TabsListView;
import br.com.selvoro.revistas.widget.TitleBarButtons;

import com.commonsware.cwac.b.f;
import com.commonsware.cwac.thumbnail.d;

import java.util.ArrayList;
import java.util.List;

public class ChannelsActivity extends Activity
    implements DialogInterface.OnClickListener,
    View.OnClickListener, TabClickListener, ScrollListener {

  /**
   * Loaded channels with the favorites entry at index 0; stays null until onChannelsLoaded
   * succeeds, and onResume tests exactly that.
   */
  private List channels;
  private f thumbnailCache;
  private FancyTabsView tabsView;
  /**
   * Set in the same branch as channels, so it is non-null whenever channels is.
   */
  TabsListView newsList;
  private final Handler handler = new Handler();
  /**
   * Taken at the end of onCreate; both delayed posts count their two seconds from it.
   */
  long startTime;

  private void preloadWebView() {
    WebView webView = new WebView(this);
    new SplashLoadTask(this, webView).execute(new Void[0]);
  }

  /**
   * Scrolls only when child tabIndex is not wholly inside [scrollX, scrollX + width]. With width
   * 480 and scrollX 0, a page at 400..560 starts inside, giving mode 0 and a scroll to 400. A page
   * at 600..760 gives mode 2 and a scroll to 760 - 480 = 280. With scrollX 500, a page at 300..460
   * gives mode 1 and a scroll to 300. getChildAt returns null for an index out of range.
   */
  private void scrollToTab(int tabIndex) {
    View currentTab = newsList.container.getChildAt(tabIndex);
    int tabLeft = currentTab.getLeft();
    int tabRight = currentTab.getRight();

    int currentLeft = newsList.getScrollX();
    int currentRight = currentLeft + newsList.getWidth();

    boolean isTabVisible = tabLeft >= currentLeft && tabRight >= currentLeft
        && tabLeft <= currentRight && tabRight <= currentRight;

    if (!isTabVisible) {
      // alignment mode passed to the tabs list together with the scroll position
      int alignTabTo;
      int newScrollPosition;

      if (tabLeft < currentLeft) {
        alignTabTo = 1;
        newScrollPosition = tabLeft;
      } else if (tabLeft < currentRight) {
        alignTabTo = 0;
        newScrollPosition = tabLeft;
      } else {
        alignTabTo = 2;
        newScrollPosition = tabRight - newsList.getWidth();
      }

      newsList.scrollToPosition(newScrollPosition, alignTabTo);
    }
  }

  /**
   * Refresh and channels are always listed; search is added only when the app's manifest meta-data
   * has android.app.default_searchable. If NameNotFoundException is thrown, search is left out and
   * the bar is still set up.
   */
  private void setupTitleBar(ViewGroup root) {
    List<Integer> buttons = new ArrayList<Integer>();
    buttons.add(IdResources.refreshButton);
    buttons.add(IdResources.channelsButton);
    try {
      Bundle bundle = this.getPackageManager().getApplicationInfo(this.getPackageName(),
          PackageManager.GET_META_DATA).metaData;
      if (bundle.getString("android.app.default_searchable")
          != null) {
        buttons.add(IdResources.searchButton);
      }
    } catch (PackageManager.NameNotFoundException ignore) {
    }
    new TitleBarButtons(root).setButtons(buttons);

  }

  final void loadChannels() {
    new ChannelsLoadTask(this).execute(new Void[0]);
  }

  /**
   * Inserts "Favoritos" into the caller's own list, so that list must accept add and hold at least
   * one channel. Index 1 is then the first loaded channel; if it is a FeaturedTab, its featured
   * flag is copied from its fullscreen flag.
   */
  private void setChannels(List channels) {
    this.channels = channels;
    this.channels.add(0, new FeaturedTab("Favoritos", null, true, false));
    Tab mainChannel = (Tab) this.channels.get(1);
    if (mainChannel instanceof FeaturedTab) {
      ((FeaturedTab) mainChannel).setFeatured(mainChannel.isFullscreen());
    }
  }

  /**
   * Not cancelable, so the dialog closes only through retry or cancel; each listener gets this
   * activity.
   */
  private void showNetworkError() {
    AlertDialog errorDialog = new AlertDialog.Builder(this)
        .setMessage(StringResources.network_error)
        .setCancelable(false)
        .setPositiveButton(StringResources.network_error_retry,
            new ChannelsRetryDialogListener(this))
        .setNegativeButton(StringResources.network_error_cancel,
            new ChannelsCancelDialogListener(this))
        .create();
    errorDialog.show();
  }

  @Override
  public void onScrollChanged(int left, int previousLeft) {
    tabsView.setScroll(left);
  }

  @Override
  public void onTabSelected(View tab, int tabIndex) {
    scrollToTab(tabIndex);
  }

  /**
   * Same timing as onChannelsLoaded. Handler treats a negative delay as zero, so a late WebView is
   * shown at once.
   */
  public void showWebViewDelayed(WebView webView) {
    Runnable runnable = new ChannelsWebViewRunnable(this, webView);
    handler.postDelayed(runnable,
        (startTime - System.currentTimeMillis()) + 2000);
  }

  /**
   * setChannels must run before the adapters are built so both see the favorites entry at index 0.
   * Delay example: data arriving 500 ms after startTime waits 2000 - 500 = 1500 ms; data arriving
   * after 3000 ms gives -1000 and runs at once.
   */
  public void onChannelsLoaded(List channels) {
    if (channels == null) {
      showNetworkError();
    } else {
      setChannels(channels);
      View channelsList = View.inflate(this, LayoutResources.channels_list, null);

      channelsList.findViewById(IdResources.channelsButton).setOnClickListener(this);
      channelsList.findViewById(IdResources.searchButton).setOnClickListener(this);
      channelsList.findViewById(IdResources.refreshButton)
          .setOnClickListener(new ChannelsRefreshClickListener(this));

      tabsView = (FancyTabsView) channelsList.findViewById(IdResources.tabs);
      tabsView.setAdapter(new TabsAdapter(this, this.channels));

      NewsListAdapter listAdapter = new NewsListAdapter(this, this.channels);
      newsList = (TabsListView) channelsList.findViewById(IdResources.news_list);
      newsList.setOnScrollListener(this);
      newsList.setAdapter(listAdapter, thumbnailCache);
      // Same view as tabsView, found again by the same ID.
      FancyTabsView tabs = (FancyTabsView) channelsList.findViewById(IdResources.tabs);
      tabs.setChildOnClickListener(this);

      tabs.setOnTouchListener(new ChannelsTouchListener(this));

      ViewGroup titleBar = (ViewGroup) channelsList.findViewById(IdResources.titleBar);
      setupTitleBar(titleBar);
      Runnable runnable = new ChannelsViewRunnable(this, channelsList);
      handler.postDelayed(runnable,
          (startTime - System.currentTimeMillis()) + 2000);
    }
  }

  /**
   * The picker lists names in channels order, so selectedItemIndex is used directly as the page
   * index.
   */
  @Override
  public void onClick(DialogInterface dialog,
                      int selectedItemIndex) {
    scrollToTab(selectedItemIndex);
  }

  /**
   * Dispatches on view ID only; any other ID does nothing. The picker lists every channel name,
   * "Favoritos" first.
   */
  @Override
  public void onClick(View view) {
    if (view.getId() == IdResources.channelsButton) {
      AnalyticsTracker.getTracker(this).trackPageView(AnalyticsTracker.categoriesSegment);
      final String[] channelsNames = new String[channels.size()];
      for (int index = 0, count = channels.size(); index < count; index++) {
        channelsNames[index] = ((Tab) channels.get(index)).getName();
      }
      new AlertDialog.Builder(this).setTitle(StringResources.channels)
          .setItems(channelsNames, this).show();
    } else if (view.getId() == IdResources.searchButton) {
      AnalyticsTracker.getTracker(this).trackPageView(AnalyticsTracker.searchSegment);
      onSearchRequested();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(LayoutResources.splash);
    d thumbnailDisplay = new d();
    thumbnailCache = new f(getCacheDir(), null, 15, thumbnailDisplay);
    AnalyticsTracker.getTracker(this).trackPageView(AnalyticsTracker.preSplashSegment);
    preloadWebView();
    startTime = System.currentTimeMillis();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    menu
        .add(0, StringResources.menu_about, 0, StringResources.menu_about)
        .setIcon(DrawableResources.ic_menu_info);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;
    if (item.getItemId() == StringResources.menu_about) {
      startActivity(new Intent(this, AboutActivity.class));
      result = true;
    } else {
      result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  /**
   * Skipped until channels load. After that, each resume runs CachedChannelsTask on the first
   * page's news_grid and channels.get(0), the favorites tab.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (channels != null) {
      new CachedChannelsTask(this, thumbnailCache)
          .execute(
              newsList.container.getChildAt(0).findViewById(IdResources.news_grid),
              channels.get(0));
    }
  }
}
