/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.telteto.vgame.activity;

public abstract class PlaceholderTwo {
}
