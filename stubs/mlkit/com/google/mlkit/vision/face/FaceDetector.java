// Stand-in for ML Kit's com.google.mlkit.vision.face.FaceDetector (ML Kit is not served on Maven
// Central): only the members that the app calls.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.interfaces.Detector;
import java.util.List;

public interface FaceDetector extends Detector<List<Face>> {
    Task<List<Face>> process(InputImage image);

    @Override
    void close();
}
