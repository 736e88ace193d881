// Stand-in for ML Kit's com.google.mlkit.vision.facemesh.FaceMesh (ML Kit is not served on Maven
// Central): only the members that the app calls. A mesh found in a frame, with its bounds.
package com.google.mlkit.vision.facemesh;

import android.graphics.Rect;

public class FaceMesh {
    private final Rect boundingBox;

    public FaceMesh(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
