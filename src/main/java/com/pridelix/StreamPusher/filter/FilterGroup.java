/*
 * Runs a list of GL filters through FilterGroupBase using one fixed full-screen quad and one set
 * of texture coordinates, built here once and reused for every frame. It also keeps a single flip
 * flag and passes it to each member that is an SPVideoFilter, both at construction and whenever
 * the flag changes.
 */
package com.pridelix.StreamPusher.filter;

import com.pridelix.StreamPusher.filter.gl.CoordinateUtil;
import com.pridelix.StreamPusher.filter.gl.FilterGroupBase;
import com.pridelix.StreamPusher.filter.gl.GLFilter;
import com.pridelix.StreamPusher.filter.gl.Rotation;
import com.pridelix.StreamPusher.sdk.SPVideoFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

public class FilterGroup extends FilterGroupBase {

    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    private boolean flipped = false;

    public FilterGroup(List<GLFilter> filters) {
        super(filters);
        // Direct, native-order buffer so GL can read it, at 4 bytes per float; position(0) rewinds
        // it after the put.
        vertexBuffer = ByteBuffer.allocateDirect(CoordinateUtil.CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(CoordinateUtil.CUBE).position(0);

        textureBuffer = ByteBuffer.allocateDirect(CoordinateUtil.TEXTURE_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // The rotation array must fit in TEXTURE_COORDS.length floats, or put throws
        // BufferOverflowException.
        textureBuffer.put(CoordinateUtil.getRotation(Rotation.NORMAL, false, true)).position(0);

        // flipped is still false here, so each SPVideoFilter starts unflipped.
        for (int i = 0; i < this.filters.size(); i++) {
            GLFilter filter = this.filters.get(i);
            if (filter instanceof SPVideoFilter) {
                ((SPVideoFilter) filter).setFlip(flipped);
            }
        }
    }

    @Override
    public int onDrawFrame(final int textureId) {
        return super.onDrawFrame(textureId, vertexBuffer, textureBuffer);
    }

    public void setFlip(boolean flip) {
        // Members are updated only when the value actually changes.
        if (flipped != flip) {
            flipped = flip;
            for (int i = 0; i < filters.size(); i++) {
                GLFilter filter = filters.get(i);
                if (filter instanceof SPVideoFilter) {
                    ((SPVideoFilter) filter).setFlip(flipped);
                }
            }
        }
    }
}
