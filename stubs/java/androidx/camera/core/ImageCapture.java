// Stand-in for CameraX ImageCapture (androidx.camera:camera-core): takes a picture with the bound camera into a
// file. No camera is attached here, so every capture ends in onError (ERROR_CAMERA_CLOSED, like a device whose camera
// can't be opened).
package androidx.camera.core;

import java.io.File;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int ERROR_CAMERA_CLOSED = 3;
    public static final int ERROR_INVALID_CAMERA = 4;

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) { this.file = file; }

        public static final class Builder {
            private final File file;

            public Builder(File file) { this.file = file; }

            public OutputFileOptions build() { return new OutputFileOptions(file); }
        }
    }

    private final int targetRotation;

    private ImageCapture(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        ImageCaptureException error = bound
                ? new ImageCaptureException(ERROR_CAMERA_CLOSED, "No camera is available", null)
                : new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null);
        executor.execute(() -> callback.onError(error));
    }

    public static final class Builder {
        private int targetRotation;

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        public ImageCapture build() { return new ImageCapture(targetRotation); }
    }
}
