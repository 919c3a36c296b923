// Stand-in for CameraX UseCase (androidx.camera:camera-core): CameraX is not among the build's libraries and there is no camera here.
package androidx.camera.core;

public abstract class UseCase {
}
