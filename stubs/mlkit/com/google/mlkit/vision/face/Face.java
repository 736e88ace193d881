// Stand-in for ML Kit's com.google.mlkit.vision.face.Face (ML Kit is not served on Maven Central):
// only the members that the app calls; a detected face is its bounding box.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public class Face {
    private final Rect boundingBox;

    public Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    // The head's rotation in degrees about each axis; 0: the face looks straight at the camera.
    public float getHeadEulerAngleX() {
        return 0f;
    }

    public float getHeadEulerAngleY() {
        return 0f;
    }

    public float getHeadEulerAngleZ() {
        return 0f;
    }
}
