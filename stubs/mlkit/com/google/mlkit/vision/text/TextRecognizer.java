// Stand-in for ML Kit's com.google.mlkit.vision.text.TextRecognizer (ML Kit is not served on Maven
// Central): only the members that the app calls.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import java.io.Closeable;

public interface TextRecognizer extends Closeable {
    Task<Text> process(InputImage image);

    @Override
    void close();
}
