package camera;

/** The camera controller the live screen keeps a reference to; the screen calls nothing on it. */
public class CameraController {
}
