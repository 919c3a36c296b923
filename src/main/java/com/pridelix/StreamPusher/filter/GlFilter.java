/*
 * Wraps one OpenGL ES 2.0 program that draws a textured quad into a framebuffer the caller
 * supplies. The constructors store the shader sources and build direct float buffers for the quad
 * and its texture coordinates. init compiles the program and looks up the attribute and uniform
 * slots; drawFrame binds the target, runs queued tasks and draws; destroy deletes the program.
 * Every GLES20 call needs a current GL context on the calling thread, and init must come before
 * drawFrame.
 */
package com.pridelix.StreamPusher.filter;

import android.opengl.GLES20;

import com.pridelix.StreamPusher.filter.gl.CoordinateUtil;
import com.pridelix.StreamPusher.filter.gl.GlUtil;
import com.pridelix.StreamPusher.filter.gl.Rotation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

public class GlFilter  {

    private final LinkedList<Runnable> runOnDrawTasks = new LinkedList<>();
    private final String vertexShaderSource;
    private final String fragmentShaderSource;

    protected FloatBuffer cubeBuffer;
    protected FloatBuffer textureBuffer;

    protected int outputWidth;
    protected int outputHeight;
    protected int programId;
    protected int positionLocation;
    protected int inputTextureLocation;
    protected int textureCoordLocation;
    protected boolean isInitialized;

    /**
     * Default pass-through shaders: positions are used as given, and each fragment samples
     * inputImageTexture at the interpolated coordinate. Custom shaders must use the names
     * position, inputTextureCoordinate and inputImageTexture, because onInit looks them up by
     * name.
     */
    public GlFilter() {
        this("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                "varying highp vec2 textureCoordinate;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "" + "void main()\n" + "{\n" +
                        "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}");
    }

    public GlFilter(String vertexShader, String fragmentShader) {
        this.vertexShaderSource = vertexShader;
        this.fragmentShaderSource = fragmentShader;

        cubeBuffer = ByteBuffer.allocateDirect(CoordinateUtil.CUBE.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        cubeBuffer.put(CoordinateUtil.CUBE).position(0);

        // Holds the normal-rotation coordinates from CoordinateUtil; drawFrame always uses this
        // buffer, whatever vertex buffer it is given.
        textureBuffer = ByteBuffer.allocateDirect(CoordinateUtil.TEXTURE_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(CoordinateUtil.getRotation(Rotation.NORMAL, false, true)).position(0);
    }

    /**
     * The flag is cleared first so drawFrame skips drawing, then the program is deleted and the
     * subclass hook runs.
     */
    public final void destroy() {
        isInitialized = false;
        GLES20.glDeleteProgram(programId);
        onDestroyed();
    }

    public void init() {
        onInit();
    }

    public boolean isInitialized() {
        return this.isInitialized;
    }

    public void onDestroyed() {
    }

    public void onInit() {
        programId = GlUtil.createProgram(vertexShaderSource, fragmentShaderSource);
        // GL_NONE is 0, and a 0 from createProgram marks failure, which leaves the filter
        // uninitialized.
        isInitialized = programId != GLES20.GL_NONE;
        positionLocation = GLES20.glGetAttribLocation(programId, "position");
        inputTextureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        textureCoordLocation = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");
    }

    /**
     * Drains the queue in insertion order; a task that queues another task sees it run in the same
     * pass.
     */
    public void runPendingTasks() {
        while (!runOnDrawTasks.isEmpty()) {
            runOnDrawTasks.removeFirst().run();
        }
    }

    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void drawFrame(int textureId, FloatBuffer vertexBuffer, int[] frameBuffers, boolean clear) {
        // GL_NONE is 0, so this returns when no framebuffer id is given.
        if (frameBuffers == null || frameBuffers.length == GLES20.GL_NONE) {
            return;
        }

        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glClearColor(0, 0, 0, 0);

        GLES20.glEnable(GLES20.GL_BLEND);
        // Standard alpha blending, so translucent output is composited over what the target
        // already holds when clear is false.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[0]);

        if (clear)
        {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }

        // Tasks run after the program is made current, so any uniform they set applies to this
        // program.
        GLES20.glUseProgram(programId);
        runPendingTasks();

        if (isInitialized)
        {
            // Two floats per vertex with stride 0 means tightly packed x,y pairs read from the
            // start of the buffer.
            vertexBuffer.position(GLES20.GL_NONE);
            GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, GLES20.GL_NONE, vertexBuffer);
            GLES20.glEnableVertexAttribArray(positionLocation);

            textureBuffer.position(GLES20.GL_NONE);
            GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, GLES20.GL_NONE, textureBuffer);
            GLES20.glEnableVertexAttribArray(textureCoordLocation);

            // -1 means there is no input texture to bind
            if (textureId != -1)
            {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                GLES20.glUniform1i(inputTextureLocation, 0);
            }

            // Four vertices drawn as a triangle strip cover the quad with two triangles.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

            GLES20.glDisableVertexAttribArray(positionLocation);
            GLES20.glDisableVertexAttribArray(textureCoordLocation);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            GLES20.glDisable(GLES20.GL_BLEND);
            // glFinish blocks until the GPU has completed this draw before returning.
            GLES20.glFinish();
        }
    }
}
