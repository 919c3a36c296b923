package app.camera;

import yb.a_2;
import yb.d_2;
import yb.g_2;
import yb.h_2;
import yb.i_2;

/**
 * Holds public defaults that the setters overwrite; nothing keeps these fields consistent with
 * each other.
 */
public abstract class CameraSettings {
    public int previewRotation = 270;

    public void setCameraPosition(a_2 cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public void setRotation(i_2 rotation) {
        this.rotation = rotation;
    }

    public void setPreviewRotation(int i) {
        previewRotation = i;
    }

    public void setFlipRotation(i_2 flipRotation) {
        this.flipRotation = flipRotation;
    }

    public void setTextureType(h_2 textureFlag) {
        this.textureType = textureFlag;
    }
    public void setRotationMode(i_2 rotationMode) {
        this.rotationMode = rotationMode;
    }

    public i_2 rotationMode = i_2.CCROT0;
    public d_2 inputType = d_2.EXTERNAL_INPUT_TYPE_CAMERA;
    public h_2 textureType = h_2.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE;
    public g_2 imageFormat = g_2.FU_FORMAT_NV21_BUFFER;

    public int captureRotation = 90;
    public a_2 cameraPosition = a_2.CAMERA_FRONT;
    public i_2 flipRotation = i_2.CCROT0_FLIPVERTICAL;
    /**
     * Field initializers run in textual order, so this copies flipRotation's initial value; a
     * later setFlipRotation leaves rotation unchanged.
     */
    public i_2 rotation = flipRotation;

}
