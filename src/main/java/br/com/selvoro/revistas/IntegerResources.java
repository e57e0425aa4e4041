/*
 * Holds three named int constants, copied into any class that reads them.
 */
package br.com.selvoro.revistas;

public final class IntegerResources {
  public static final int columns = 0x7f070002 ;
  public static final int navigation_button_weight = 0x7f070001 ;
  public static final int navigation_spacer_weight = 0x7f070000 ;
}
