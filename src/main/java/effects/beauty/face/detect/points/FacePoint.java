package effects.beauty.face.detect.points;

/**
 * One face-contour point in the beauty screen's image coordinates.
 */
public class FacePoint {
    public float x;
    public float y;

    public FacePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
