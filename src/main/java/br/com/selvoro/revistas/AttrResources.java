/*
 * Declares an empty final class with no fields or methods.
 */
package br.com.selvoro.revistas;

public final class AttrResources {
}
