// Stand-in for ML Kit's com.google.mlkit.vision.interfaces.Detector (ML Kit is not served on Maven
// Central): only the members that the app calls. Every ML Kit vision detector is one.
package com.google.mlkit.vision.interfaces;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import java.io.Closeable;

public interface Detector<DetectionResultT> extends Closeable {
    Task<DetectionResultT> process(InputImage image);

    @Override
    void close();
}
