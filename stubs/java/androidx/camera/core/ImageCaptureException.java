// Stand-in for CameraX ImageCaptureException (androidx.camera:camera-core): why a picture was not taken.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() { return imageCaptureError; }
}
