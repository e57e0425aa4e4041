/*
 * Maps dimension names to int IDs, declared alphabetically rather than in value order. Each field
 * is a static final int set from a literal, so it is a compile-time constant that Java copies into
 * every class reading it. A changed value here does not reach an already built caller until that
 * caller is rebuilt.
 */
package br.com.selvoro.revistas;

public final class DimenResources {
  public static final int active_tab_font_size = 0x7f060003 ;
  public static final int active_tab_height = 0x7f060004 ;
  public static final int gallery_image_height = 0x7f060017 ;
  public static final int gallery_item_size = 0x7f060016 ;
  public static final int logo_height = 0x7f060019 ;
  public static final int logo_width = 0x7f060018 ;
  public static final int navigation_bar_height = 0x7f060011 ;
  public static final int navigation_bar_padding_horizontal = 0x7f060012 ;
  public static final int navigation_button_height = 0x7f060010 ;
  public static final int navigation_button_padding = 0x7f06000d ;
  public static final int navigation_button_spacing = 0x7f06000e ;
  public static final int navigation_button_width = 0x7f06000f ;
  public static final int news_grid_horizontal_spacing = 0x7f060008 ;
  public static final int news_grid_padding = 0x7f060007 ;
  public static final int news_height = 0x7f060005 ;
  public static final int news_height_featured = 0x7f060006 ;
  public static final int news_image_caption_text_size = 0x7f060015 ;
  public static final int news_list_margin = 0x7f060009 ;
  public static final int news_spacing = 0x7f06000c ;
  public static final int news_text_padding = 0x7f06000a ;
  public static final int news_text_size = 0x7f060013 ;
  public static final int news_title_text_size = 0x7f060014 ;
  /**
   * Values run from this one up to gallery_image_height with none missing or repeated, so a new
   * entry that reuses a number collides with an existing name.
   */
  public static final int tab_bar_height = 0x7f060000 ;
  public static final int tab_margin_bottom = 0x7f06000b ;
  public static final int tab_width = 0x7f060001 ;
  public static final int title_bar_height = 0x7f060002 ;
}
