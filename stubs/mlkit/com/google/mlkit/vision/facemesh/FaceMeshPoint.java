// Stand-in for ML Kit's com.google.mlkit.vision.facemesh.FaceMeshPoint (ML Kit is not served on Maven
// Central): only the members that the app calls. One point of a face mesh, at its position.
package com.google.mlkit.vision.facemesh;

import com.google.mlkit.vision.common.PointF3D;

public class FaceMeshPoint {
    private final PointF3D position;

    public FaceMeshPoint(PointF3D position) {
        this.position = position;
    }

    public PointF3D getPosition() {
        return position;
    }
}
