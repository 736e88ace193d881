// Stand-in for ML Kit's com.google.mlkit.vision.face.FaceDetection (ML Kit is not served on Maven
// Central). The face-detection model is not rebuilt here: the stand-in detector reports the faces
// that a frame of the stand-in camera holds (androidx.camera.core.FrameContent), and none in any
// other picture.
package com.google.mlkit.vision.face;

import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import java.util.ArrayList;
import java.util.List;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector() {
            private boolean closed;

            @Override
            public Task<List<Face>> process(InputImage image) {
                if (closed) {
                    return Tasks.forException(new IllegalStateException("This detector is already closed!"));
                }
                List<Face> faces = new ArrayList<>();
                if (image.getContent() != null) {
                    for (Rect box : image.getContent().getFaces()) {
                        faces.add(new Face(new Rect(box)));
                    }
                }
                return Tasks.forResult(faces);
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
