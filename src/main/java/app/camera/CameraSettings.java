/*
 * Mutable bundle of camera and frame-input settings built from the FaceUnity library's enums:
 * camera facing, rotation matrices, input kind, texture type and buffer format, plus two integer
 * angles. The defaults describe a front camera feeding an external OES texture with NV21 buffers,
 * capture rotation 90 and preview rotation 270. Setters overwrite single values without checks.
 */
package app.camera;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUExternalInputEnum;
import com.faceunity.core.enumeration.FUInputBufferEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.core.enumeration.FUTransformMatrixEnum;

public abstract class CameraSettings {
    public int previewRotation = 270;

    public void setCameraPosition(CameraFacingEnum cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public void setRotation(FUTransformMatrixEnum rotation) {
        this.rotation = rotation;
    }

    public void setPreviewRotation(int i) {
        previewRotation = i;
    }

    public void setFlipRotation(FUTransformMatrixEnum flipRotation) {
        this.flipRotation = flipRotation;
    }

    public void setTextureType(FUInputTextureEnum textureFlag) {
        this.textureType = textureFlag;
    }
    public void setRotationMode(FUTransformMatrixEnum rotationMode) {
        this.rotationMode = rotationMode;
    }

    public FUTransformMatrixEnum rotationMode = FUTransformMatrixEnum.CCROT0;
    public FUExternalInputEnum inputType = FUExternalInputEnum.EXTERNAL_INPUT_TYPE_CAMERA;
    public FUInputTextureEnum textureType = FUInputTextureEnum.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE;
    public FUInputBufferEnum imageFormat = FUInputBufferEnum.FU_FORMAT_NV21_BUFFER;

    public int captureRotation = 90;
    public CameraFacingEnum cameraPosition = CameraFacingEnum.CAMERA_FRONT;
    public FUTransformMatrixEnum flipRotation = FUTransformMatrixEnum.CCROT0_FLIPVERTICAL;
    /**
     * Field initializers run in order, so rotation starts as CCROT0_FLIPVERTICAL; later
     * setFlipRotation calls do not change it.
     */
    public FUTransformMatrixEnum rotation = flipRotation;

}
