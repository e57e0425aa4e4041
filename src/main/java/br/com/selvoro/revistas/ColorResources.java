/*
 * Maps color names to int IDs as compile-time constants, so classes reading them get the values
 * copied in and must be rebuilt if one changes.
 */
package br.com.selvoro.revistas;

public final class ColorResources {
  public static final int about_text_color = 0x7f050004 ;
  public static final int content_text_color = 0x7f050005 ;
  public static final int tab_background_color = 0x7f050003 ;
  public static final int tab_bottom_line_color = 0x7f050006 ;
  public static final int tab_text_color = 0x7f050000 ;
  public static final int tab_text_color_advertising = 0x7f050001 ;
  public static final int tab_text_shadow_color = 0x7f050002 ;
  public static final int title_color = 0x7f050007 ;
}
