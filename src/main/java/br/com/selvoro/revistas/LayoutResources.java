/*
 * Maps layout names to int IDs, one unbroken run of 20 unique values. ChannelsActivity shows
 * splash first and inflates channels_list once channels arrive. AboutActivity uses about.
 */
package br.com.selvoro.revistas;

public final class LayoutResources {
  public static final int about = 0x7f030000 ;
  public static final int advertising = 0x7f030001 ;
  public static final int advertising_tab = 0x7f030002 ;
  public static final int channel = 0x7f030003 ;
  public static final int channel_tab = 0x7f030004 ;
  /**
   * Must contain the tabs, news_list, titleBar, channelsButton, searchButton and refreshButton
   * views, because onChannelsLoaded calls methods on each lookup result without null checks.
   */
  public static final int channels_list = 0x7f030005 ;
  public static final int gallery_item = 0x7f030006 ;
  public static final int news_empty = 0x7f030007 ;
  public static final int news_item = 0x7f030008 ;
  public static final int news_item_no_picture = 0x7f030009 ;
  public static final int search_result_list_item = 0x7f03000a ;
  public static final int search_result_pending = 0x7f03000b ;
  public static final int search_results = 0x7f03000c ;
  public static final int splash = 0x7f03000d ;
  public static final int title_bar = 0x7f03000e ;
  public static final int view_news = 0x7f03000f ;
  public static final int view_news_gallery = 0x7f030010 ;
  public static final int view_news_image = 0x7f030011 ;
  public static final int view_news_video = 0x7f030012 ;
  public static final int view_news_webview = 0x7f030013 ;
}
