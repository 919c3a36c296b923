package camera;

/** The camera lookup the live screen calls by this name; CameraUtils holds it. */
public abstract class CameraHelper {
    /** The sensor orientation of the camera facing that way, 90 when there is none. */
    public static int getCameraOrientation(int cameraFacing) {
        return CameraUtils.getCameraOrientation(cameraFacing);
    }
}
