/*
 * An abstract class with no members.
 */
package com.telteto.vgame.dialog;

public abstract class DialogBase {
}
