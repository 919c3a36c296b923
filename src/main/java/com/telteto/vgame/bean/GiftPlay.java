/*
 * Pairs an Android ImageView with a gift name; each one-argument constructor leaves the other
 * field null, so check both before use.
 */
package com.telteto.vgame.bean;

import android.widget.ImageView;

public class GiftPlay {
    public ImageView imageView;
    public String giftName;

    public GiftPlay(ImageView imageView) {
        this.imageView = imageView;
    }

    public GiftPlay(ImageView imageView, String giftName) {
        this.imageView = imageView;
        this.giftName = giftName;
    }

    public GiftPlay(String giftName) {
        this.giftName = giftName;
    }
}
