/*
 * Maps drawable names to int IDs as compile-time constants. ChannelsActivity reads ic_menu_info
 * from here as the icon of its About menu item.
 */
package br.com.selvoro.revistas;

public final class DrawableResources {
  public static final int channels_fullscreen_inner_background = 0x7f020000 ;
  public static final int channels_fullscreen_separator = 0x7f020001 ;
  public static final int channels_inner_background = 0x7f020002 ;
  public static final int channels_outer_background = 0x7f020003 ;
  /**
   * Values are unique but not contiguous: the number between channels_outer_background and this
   * one, like several others further down, is named nowhere in this class.
   */
  public static final int email_small_icon = 0x7f020005 ;
  public static final int facebook_small_icon = 0x7f020006 ;
  public static final int gallery_item_background_nonselected = 0x7f020007 ;
  public static final int gallery_item_background_selected = 0x7f020008 ;
  public static final int ic_channels_button = 0x7f02000d ;
  public static final int ic_favorite_button = 0x7f020011 ;
  public static final int ic_menu_info = 0x7f020016 ;
  public static final int ic_refresh_button = 0x7f020018 ;
  public static final int ic_search_button = 0x7f02001b ;
  public static final int ic_share_button = 0x7f02001f ;
  public static final int ic_text_size_button = 0x7f020023 ;
  public static final int icon = 0x7f020026 ;
  /**
   * Same name as IdResources.logo but a different value, so the two constants are not
   * interchangeable.
   */
  public static final int logo = 0x7f020027 ;
  public static final int logo_splash = 0x7f020028 ;
  public static final int navigation_bar_background = 0x7f020029 ;
  public static final int navigation_next_background = 0x7f02002a ;
  public static final int navigation_previous_background = 0x7f02002d ;
  public static final int news_background = 0x7f020030 ;
  public static final int news_selector = 0x7f020031 ;
  public static final int news_selector_shape = 0x7f020032 ;
  public static final int splash_background = 0x7f020033 ;
  public static final int tab_arrow = 0x7f020034 ;
  /**
   * Also shares its name with a field in IdResources that holds another value, so a reference must
   * name the right class.
   */
  public static final int tab_background = 0x7f020035 ;
  public static final int tabs_background = 0x7f020036 ;
  public static final int title_bar_background = 0x7f020037 ;
  public static final int twitter_small_icon = 0x7f020039 ;
}
