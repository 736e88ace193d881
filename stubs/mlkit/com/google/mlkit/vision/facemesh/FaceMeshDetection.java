// Stand-in for ML Kit's com.google.mlkit.vision.facemesh.FaceMeshDetection (ML Kit is not served on
// Maven Central). The face-mesh model is not rebuilt here: the stand-in detector lets the code run
// and finds no face mesh in any frame.
package com.google.mlkit.vision.facemesh;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.ArrayList;
import java.util.List;

public final class FaceMeshDetection {
    private FaceMeshDetection() {
    }

    public static FaceMeshDetector getClient(FaceMeshDetectorOptions options) {
        return new FaceMeshDetector() {
            private boolean closed;

            @Override
            public Task<List<FaceMesh>> process(InputImage image) {
                if (closed) {
                    return Tasks.forException(new IllegalStateException("This detector is already closed!"));
                }
                return Tasks.forResult(new ArrayList<>());
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
