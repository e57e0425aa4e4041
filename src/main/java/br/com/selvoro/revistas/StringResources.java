/*
 * Maps string names to int IDs, inlined into readers as compile-time constants.
 */
package br.com.selvoro.revistas;

public final class StringResources {
  public static final int about_content = 0x7f08000c ;
  public static final int about_title = 0x7f08000b ;
  public static final int app_name = 0x7f080001 ;
  public static final int background = 0x7f08000d ;
  public static final int channels = 0x7f080008 ;
  public static final int isTablet = 0x7f080000 ;
  public static final int loading = 0x7f080003 ;
  /**
   * ChannelsActivity uses this one value as both the title and the item ID of its About menu
   * entry, and onOptionsItemSelected matches on it.
   */
  public static final int menu_about = 0x7f080007 ;
  /**
   * Message of ChannelsActivity's non-cancelable retry or cancel dialog.
   */
  public static final int network_error = 0x7f080004 ;
  public static final int network_error_cancel = 0x7f080006 ;
  public static final int network_error_retry = 0x7f080005 ;
  public static final int search_failed = 0x7f08000a ;
  public static final int search_hint = 0x7f080009 ;
  public static final int share_name = 0x7f080002 ;
  public static final int ver_video = 0x7f08000f ;
  public static final int x_de_y_fotos = 0x7f08000e ;
}
