package com.pridelix.StreamPusher.rtc;

/** EGL config attribute lists; f is a recordable window surface, as the encoder's input needs. */
public class g_2 {
    public static final int[] f = EglContextHolder.CONFIG_SURFACE;
}
