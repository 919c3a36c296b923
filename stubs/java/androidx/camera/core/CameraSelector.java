// Stand-in for CameraX CameraSelector (androidx.camera:camera-core): which lens a use case is bound to.
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
