/*
 * Empty abstract class with no members; it only declares a type.
 */
package com.telteto.vgame.activity;

public abstract class ActivityMarkerD {
}
