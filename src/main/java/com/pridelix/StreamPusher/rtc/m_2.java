package com.pridelix.StreamPusher.rtc;

import java.nio.ByteBuffer;

public class m_2 {
    /** Uploads I420 planes into the three textures. */
    public static class e_2 extends YuvTextureRenderer.YuvTextureSet {
        public void a(int[] textures, int width, int height, int[] strides, ByteBuffer[] planes) {
            uploadYuvData(textures, width, height, strides, planes);
        }
    }
}
