/*
 * Samples the camera's external OES texture through the base quad; the fragment shader needs the
 * OES image-external extension and a samplerExternalOES.
 */
package filter;

import android.opengl.GLES11Ext;

/** Draws the camera's external (OES) texture. */
public class OesTextureFilter extends TextureFilter {
    public OesTextureFilter() {
        // Passing GL_TEXTURE_EXTERNAL_OES as the target makes draw bind the camera texture to the
        // matching target.
        super(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\n"
                + "void main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n");
    }
}
