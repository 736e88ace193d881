// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (ML Kit is not served on Maven
// Central): only the members that the app calls. It keeps the frame's size and rotation.
package com.google.mlkit.vision.common;

import android.media.Image;

public class InputImage {
    private final int width;
    private final int height;
    private final int rotationDegrees;

    private InputImage(int width, int height, int rotationDegrees) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(image.getWidth(), image.getHeight(), rotationDegrees);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
