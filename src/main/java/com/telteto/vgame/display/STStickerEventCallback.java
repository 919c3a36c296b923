/*
 * Declares only a private log tag and has no behavior.
 */
package com.telteto.vgame.display;

public class STStickerEventCallback {
    private static String TAG = "STStickerEventCallback";
}
