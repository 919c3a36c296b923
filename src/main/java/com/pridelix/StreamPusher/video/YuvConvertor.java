package com.pridelix.StreamPusher.video;

import java.nio.ByteBuffer;

/** Pixel layout conversions between RGBA, I420 (Y, U, V planes), NV12 and NV21 (Y, then UV or VU pairs). */
public class YuvConvertor {
    /** An I420 frame buffer for ySize luma bytes. */
    public static byte[] allocateFrame(int ySize) {
        return new byte[ySize * 3 / 2];
    }

    /** Copies the I420 frame src into dst, for feeding an encoder while probing it. */
    public static void prepareFrame(byte[] dst, byte[] src, int width, int height) {
        System.arraycopy(src, 0, dst, 0, Math.min(width * height * 3 / 2, Math.min(src.length, dst.length)));
    }

    public static void convertI420ToNV12(byte[] src, byte[] dst, int width, int height) {
        interleave(src, dst, width, height, false);
    }

    public static void convertI420ToNV21(byte[] src, byte[] dst, int width, int height) {
        interleave(src, dst, width, height, true);
    }

    private static void interleave(byte[] src, byte[] dst, int width, int height, boolean vFirst) {
        int ySize = width * height;
        int q = ySize / 4;
        System.arraycopy(src, 0, dst, 0, ySize);
        for (int i = 0; i < q; i++) {
            byte u = src[ySize + i];
            byte v = src[ySize + q + i];
            dst[ySize + 2 * i] = vFirst ? v : u;
            dst[ySize + 2 * i + 1] = vFirst ? u : v;
        }
    }

    /**
     * Splits NV21 (a Y plane and a VU plane) into I420 planes; the picture is taken at the
     * destination size from the top left of the source.
     */
    public static void convertNV21ToI420(ByteBuffer srcY, ByteBuffer srcVU, ByteBuffer dstY, ByteBuffer dstU,
                                         ByteBuffer dstV, int srcWidth, int srcHeight, int dstWidth, int dstHeight,
                                         int rotation) {
        for (int row = 0; row < dstHeight; row++) {
            for (int col = 0; col < dstWidth; col++) {
                dstY.put(row * dstWidth + col, srcY.get(row * srcWidth + col));
            }
        }
        for (int row = 0; row < dstHeight / 2; row++) {
            for (int col = 0; col < dstWidth / 2; col++) {
                int s = row * srcWidth + col * 2;
                dstV.put(row * (dstWidth / 2) + col, srcVU.get(s));
                dstU.put(row * (dstWidth / 2) + col, srcVU.get(s + 1));
            }
        }
    }

    /** RGBA rows (rowStride bytes apart) into an I420 frame, BT.601 limited range. */
    public static void convertABGRToYUVI420(ByteBuffer rgba, byte[] dst, int rowStride, int width, int height) {
        int ySize = width * height;
        int uOff = ySize;
        int vOff = ySize + ySize / 4;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int p = row * rowStride + col * 4;
                int r = rgba.get(p) & 0xff;
                int g = rgba.get(p + 1) & 0xff;
                int b = rgba.get(p + 2) & 0xff;
                dst[row * width + col] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((row & 1) == 0 && (col & 1) == 0) {
                    int c = (row / 2) * (width / 2) + col / 2;
                    dst[uOff + c] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    dst[vOff + c] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
    }

    /** RGBA bytes of srcWidth x srcHeight into an I420 frame of dstWidth x dstHeight (nearest pixel). */
    public void convertABGRToI420(byte[] rgba, byte[] dst, int rgbaSize, int srcWidth, int srcHeight, int dstWidth,
                                  int dstHeight) {
        ByteBuffer src = ByteBuffer.wrap(rgba, 0, rgbaSize);
        if (srcWidth == dstWidth && srcHeight == dstHeight) {
            convertABGRToYUVI420(src, dst, srcWidth * 4, srcWidth, srcHeight);
            return;
        }
        ByteBuffer scaled = ByteBuffer.allocate(dstWidth * dstHeight * 4);
        for (int row = 0; row < dstHeight; row++) {
            int sr = row * srcHeight / dstHeight;
            for (int col = 0; col < dstWidth; col++) {
                int sc = col * srcWidth / dstWidth;
                scaled.putInt((row * dstWidth + col) * 4, src.getInt((sr * srcWidth + sc) * 4));
            }
        }
        convertABGRToYUVI420(scaled, dst, dstWidth * 4, dstWidth, dstHeight);
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }
}
