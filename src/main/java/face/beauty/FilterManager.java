package face.beauty;

/** The beauty filter manager the live screen keeps a reference to; the screen calls nothing on it. */
public class FilterManager {
}
