/*
 * Makes GLFilters from shader source. createFilter maps a type number to a built-in filter whose
 * shaders are read from the app's assets under the given folder. loadStyleFilter loads a model
 * archive through ResourceLoader and ModelArchiveReader and builds a plain GLFilter from the
 * shaders inside. Both return null rather than throwing when a shader cannot be found, and neither
 * calls init on the filter it returns.
 */
package com.pridelix.StreamPusher.filter.style;

import android.content.Context;

import com.pridelix.StreamPusher.filter.SharpenFilter;
import com.pridelix.StreamPusher.filter.SmoothFilter;
import com.pridelix.StreamPusher.filter.gl.GLFilter;
import com.pridelix.StreamPusher.filter.model.ModelArchiveReader;
import com.pridelix.StreamPusher.utils.ResourceLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Builds filters from shaders: the built-in ones (by FilterType ordinal) from the app's assets
 * under the factory's folder, style filters from a model archive holding a vertex and a fragment shader.
 */
public class GPUImageFilterFactory {
    /**
     * Pass-through vertex shader used when a style archive carries no .vsh file.
     */
    private static final String VERTEX = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\nvoid main() {\n  gl_Position = position;\n"
            + "  textureCoordinate = inputTextureCoordinate.xy;\n}";
    private final String assetDir;

    public GPUImageFilterFactory(String assetDir) {
        this.assetDir = assetDir;
    }

    /** 0 is no filter (null); 1 smooth, 2 sharpen; null too when the shader is missing. */
    public GLFilter createFilter(int type, Context context) {
        switch (type) {
            case 1: {
                // Smooth needs only a fragment shader; sharpen needs both, and a missing one makes
                // the result null.
                String fs = readAsset(context, "smooth.fsh");
                return fs == null ? null : new SmoothFilter(fs);
            }
            case 2: {
                String vs = readAsset(context, "sharpen.vsh");
                String fs = readAsset(context, "sharpen.fsh");
                return vs == null || fs == null ? null : new SharpenFilter(vs, fs);
            }
            default:
                return null;
        }
    }

    public GLFilter loadStyleFilter(String modelPath, Context context) {
        Map<String, byte[]> files = ResourceLoader.loadResource(modelPath, new ModelArchiveReader(), context);
        if (files == null) return null;
        byte[] vs = null;
        byte[] fs = null;
        // If several names share an extension, the last one met in the map's iteration order wins.
        for (Map.Entry<String, byte[]> e : files.entrySet()) {
            if (e.getKey().endsWith(".vsh")) vs = e.getValue();
            else if (e.getKey().endsWith(".fsh")) fs = e.getValue();
        }
        if (fs == null) return null;
        // Bytes are turned into text with the platform default charset.
        return new GLFilter(vs != null ? new String(vs) : VERTEX, new String(fs));
    }

    private String readAsset(Context context, String name) {
        if (context == null) return null;
        try (InputStream in = context.getAssets().open(assetDir + "/" + name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // A read of 0 or -1 ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
