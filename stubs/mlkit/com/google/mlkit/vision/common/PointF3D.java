// Stand-in for ML Kit's com.google.mlkit.vision.common.PointF3D (ML Kit is not served on Maven
// Central): only the members that the app calls. A point in the image's coordinates.
package com.google.mlkit.vision.common;

public class PointF3D {
    private final float x;
    private final float y;

    public PointF3D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
