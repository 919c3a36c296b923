/*
 * Draws the app's stickers over a video frame. drawStickers copies the incoming texture through a
 * plain GLFilter into a framebuffer texture of the output size. It then attaches that texture to a
 * temporary framebuffer and blends each sticker into its own viewport with a StickerRenderer.
 * Sticker bitmaps become GL textures on first draw and stay cached per controller until the
 * controller leaves the list. Adding, removing, checking, drawing and destroying share the lock on
 * this object. init and onOutputSizeChanged must run before drawing, or the frame comes back
 * without stickers.
 */
package com.pridelix.StreamPusher.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.pridelix.StreamPusher.filter.gl.CoordinateUtil;
import com.pridelix.StreamPusher.filter.gl.GLFilter;
import com.pridelix.StreamPusher.filter.gl.Rotation;
import com.pridelix.StreamPusher.filter.gl.StickerRenderer;
import com.pridelix.StreamPusher.rtc.GlPrograms;
import com.pridelix.StreamPusher.sdk.SPStickerController;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Lays the app's stickers over a frame: copies the frame into a texture of its own and blends
 * each sticker that shows on the output being drawn at its place. The mirrored set flips them.
 */
public class MultiStickerMixFilter {
    /**
     * Whether this instance mirrors stickers horizontally; setRotation XORs it with the requested
     * horizontal flip.
     */
    private final boolean mirrored;
    private final List<SPStickerController> stickers = new ArrayList<>();
    /**
     * GL texture per sticker controller, filled lazily by textureFor and pruned in drawStickers,
     * so textures are deleted where GL calls are made rather than in removeSticker.
     */
    private final Map<SPStickerController, Integer> textures = new HashMap<>();
    private final GLFilter copy = new GLFilter();
    private final StickerRenderer blend = new StickerRenderer();
    /**
     * Texture coordinates for the stickers only; the frame copy always uses the unrotated set.
     */
    private FloatBuffer texCoords = GlPrograms.floats(CoordinateUtil.TEXTURE_COORDS);
    private boolean initialized;
    private int width;
    private int height;

    public MultiStickerMixFilter(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public synchronized void addSticker(SPStickerController sticker) {
        if (!stickers.contains(sticker)) stickers.add(sticker);
    }

    /** null removes them all. */
    public synchronized void removeSticker(SPStickerController sticker) {
        if (sticker == null) stickers.clear();
        else stickers.remove(sticker);
    }

    public synchronized boolean hasStickers() {
        return !stickers.isEmpty();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void init() {
        copy.init();
        blend.init();
        initialized = true;
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        // The != inverts the horizontal flag when mirrored: mirrored with flipHorizontal true
        // gives no flip, and mirrored with false gives one.
        texCoords = GlPrograms.floats(CoordinateUtil.getRotation(rotation, flipHorizontal != mirrored, flipVertical));
    }

    public void onOutputSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        copy.onOutputSizeChanged(width, height);
    }

    public synchronized int drawStickers(int textureId, SPStickerController.DrawStickerType output) {
        // Frees the textures of controllers that were removed since the last draw, before anything
        // else is drawn.
        for (Iterator<Map.Entry<SPStickerController, Integer>> it = textures.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<SPStickerController, Integer> e = it.next();
            if (!stickers.contains(e.getKey())) {
                GLES20.glDeleteTextures(1, new int[]{e.getValue()}, 0);
                it.remove();
            }
        }
        int out = copy.onDrawFrame(textureId, GlPrograms.floats(CoordinateUtil.CUBE), GlPrograms.floats(CoordinateUtil.TEXTURE_COORDS));
        // The copy returns its input when it is not initialized or has no framebuffer yet; the
        // frame then goes back with no stickers, since there is no texture of its own to draw on.
        if (out == textureId) return textureId;
        // A throwaway framebuffer makes the copy's texture the render target for the blends; it is
        // unbound and deleted after the loop.
        int[] fb = new int[1];
        GLES20.glGenFramebuffers(1, fb, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, out, 0);
        for (SPStickerController s : stickers) {
            // Skips stickers not meant for this output, and ones with no bitmap yet, which also
            // get no cached texture.
            if (!s.drawsOn(output) || s.getBitmap() == null) continue;
            // Sticker position and size are fractions of the output with y measured from the top,
            // while the GL viewport origin is bottom-left: y 0.1 and height 0.2 on a 1000-pixel
            // output give a viewport starting at 700 and 200 tall.
            GLES20.glViewport((int) (s.getX() * width), (int) ((1 - s.getY() - s.getHeight()) * height),
                    (int) (s.getWidth() * width), (int) (s.getHeight() * height));
            blend.onDrawFrame(textureFor(s), GlPrograms.floats(CoordinateUtil.CUBE), texCoords);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, fb, 0);
        return out;
    }

    /**
     * Uploads the bitmap only when no texture is cached; while one exists, later changes to the
     * controller's bitmap are not uploaded again.
     */
    private int textureFor(SPStickerController s) {
        Integer tex = textures.get(s);
        if (tex == null) {
            Bitmap bitmap = s.getBitmap();
            tex = com.pridelix.StreamPusher.rtc.TextureFactory.generateTexture(GLES20.GL_TEXTURE_2D);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            textures.put(s, tex);
        }
        return tex;
    }

    /**
     * Frees all cached textures; the copy and blend stages are destroyed only if init ran.
     */
    public synchronized void destroy() {
        for (int tex : textures.values()) GLES20.glDeleteTextures(1, new int[]{tex}, 0);
        textures.clear();
        if (initialized) {
            copy.destroy();
            blend.destroy();
        }
        initialized = false;
    }
}
