// Stand-in for ML Kit's com.google.mlkit.vision.facemesh.FaceMeshDetector (ML Kit is not served on
// Maven Central): only the members that the app calls.
package com.google.mlkit.vision.facemesh;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.interfaces.Detector;
import java.util.List;

public interface FaceMeshDetector extends Detector<List<FaceMesh>> {
    @Override
    Task<List<FaceMesh>> process(InputImage image);
}
