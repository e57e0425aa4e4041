/*
 * Maps view names to int IDs that the activities pass to findViewById and compare against
 * View.getId(). The 43 values form one unbroken run with no repeats. ChannelsActivity.onClick
 * tells its buttons apart only by these numbers, so two fields sharing a value would send one
 * button's click into the other's branch.
 */
package br.com.selvoro.revistas;

public final class IdResources {
  public static final int advertising_background = 0x7f0a0000 ;
  public static final int advertising_image = 0x7f0a0001 ;
  public static final int arrow = 0x7f0a0006 ;
  public static final int background = 0x7f0a000b ;
  public static final int banner = 0x7f0a000d ;
  /**
   * ChannelsActivity uses it twice: it adds it to the title bar button list, and it matches it in
   * onClick to open the channel picker.
   */
  public static final int channelsButton = 0x7f0a0011 ;
  public static final int favoriteButton = 0x7f0a0014 ;
  public static final int image = 0x7f0a000e ;
  public static final int image_container = 0x7f0a0024 ;
  public static final int image_container_stub = 0x7f0a001c ;
  public static final int image_gallery_stub = 0x7f0a001d ;
  public static final int image_or_gallery_container = 0x7f0a001b ;
  public static final int logo = 0x7f0a0010 ;
  public static final int navigation_bar = 0x7f0a0021 ;
  public static final int navigation_next = 0x7f0a0023 ;
  public static final int navigation_previous = 0x7f0a0022 ;
  public static final int news_content = 0x7f0a0020 ;
  public static final int news_date = 0x7f0a0018 ;
  public static final int news_gallery = 0x7f0a0027 ;
  public static final int news_gallery_count = 0x7f0a0026 ;
  /**
   * ChannelsActivity.onResume looks this up inside the first news page, the page of the inserted
   * favorites tab, and passes it to CachedChannelsTask.
   */
  public static final int news_grid = 0x7f0a0007 ;
  public static final int news_html_content = 0x7f0a002a ;
  public static final int news_image = 0x7f0a0025 ;
  public static final int news_image_caption = 0x7f0a0028 ;
  public static final int news_list = 0x7f0a000c ;
  public static final int news_scroll = 0x7f0a0017 ;
  public static final int news_subtitle = 0x7f0a001a ;
  public static final int news_title = 0x7f0a0019 ;
  public static final int picture = 0x7f0a000f ;
  public static final int playButton = 0x7f0a0029 ;
  public static final int progressBar = 0x7f0a0002 ;
  public static final int progressText = 0x7f0a0008 ;
  /**
   * Gets its own ChannelsRefreshClickListener instead of going through ChannelsActivity.onClick.
   */
  public static final int refreshButton = 0x7f0a0012 ;
  public static final int searchButton = 0x7f0a0013 ;
  public static final int shareButton = 0x7f0a0016 ;
  public static final int tab = 0x7f0a0003 ;
  public static final int tab_background = 0x7f0a0004 ;
  public static final int tab_bottom_line = 0x7f0a0005 ;
  public static final int tabs = 0x7f0a000a ;
  public static final int textSizeButton = 0x7f0a0015 ;
  /**
   * Both activities look up the title bar by this ID and hand the resulting ViewGroup to
   * TitleBarButtons.
   */
  public static final int titleBar = 0x7f0a0009 ;
  public static final int video_stub = 0x7f0a001e ;
  public static final int webview_stub = 0x7f0a001f ;
}
