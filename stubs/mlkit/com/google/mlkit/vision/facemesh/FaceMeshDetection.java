// Stand-in for ML Kit's com.google.mlkit.vision.facemesh.FaceMeshDetection (ML Kit is not served on
// Maven Central). The face-mesh model is not rebuilt here: the stand-in detector reports a mesh for
// each face that a frame of the stand-in camera holds, and none in any other picture.
package com.google.mlkit.vision.facemesh;

import android.graphics.Rect;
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
                List<FaceMesh> meshes = new ArrayList<>();
                if (image.getContent() != null) {
                    for (Rect box : image.getContent().getFaces()) {
                        meshes.add(new FaceMesh(new Rect(box)));
                    }
                }
                return Tasks.forResult(meshes);
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
