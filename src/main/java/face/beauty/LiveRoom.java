package face.beauty;

/** The beauty room the video call screen keeps a reference to; the screen calls nothing on it. */
public class LiveRoom {
}
