/*
 * Receives the keyboard height in pixels, 0 when hidden, with the Configuration orientation.
 */
package com.telteto.vgame.view;

public interface OnKeyboardHeightListener {
    void onKeyboardHeightChanged(int height, int orientation);
}
