package com.pridelix.StreamPusher.rtc;

public class l_2 {
    public static int a(int target) {
        return TextureFactory.generateTexture(target);
    }
}
