// Stand-in for ML Kit's com.google.mlkit.vision.face.Face (ML Kit is not served on Maven Central):
// only the members that the app calls; a detected face is its bounding box and the contours found
// on it (none unless given: the library gives them only with the contour mode on).
package com.google.mlkit.vision.face;

import android.graphics.Rect;
import java.util.Collections;
import java.util.List;

public class Face {
    private final Rect boundingBox;
    private final List<FaceContour> contours;

    public Face(Rect boundingBox) {
        this(boundingBox, Collections.<FaceContour>emptyList());
    }

    public Face(Rect boundingBox, List<FaceContour> contours) {
        this.boundingBox = boundingBox;
        this.contours = contours;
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

    // The contour of that type (FaceContour's ids), or null when none was found.
    public FaceContour getContour(int contourType) {
        for (FaceContour contour : contours) {
            if (contour.getFaceContourType() == contourType) return contour;
        }
        return null;
    }
}
