// Stand-in for CameraX UseCase (androidx.camera:camera-core): CameraX's native code does not load in a JVM and no
// camera is attached here. A use case knows whether it is bound to a camera.
package androidx.camera.core;

public abstract class UseCase {
    boolean bound;

    public void onBind(boolean bound) {
        this.bound = bound;
    }
}
