// Stand-in for CameraX ImageCaptureException (androidx.camera:camera-core): why a capture failed.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    public ImageCaptureException(String message) {
        super(message);
    }
}
