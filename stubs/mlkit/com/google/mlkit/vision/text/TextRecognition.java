// Stand-in for ML Kit's com.google.mlkit.vision.text.TextRecognition (ML Kit is not served on Maven
// Central). The text-recognition model is not rebuilt here: the stand-in recognizer lets the code
// run and reads no text in any frame.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import java.util.ArrayList;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer() {
            private boolean closed;

            @Override
            public Task<Text> process(InputImage image) {
                if (closed) {
                    return Tasks.forException(new IllegalStateException("This recognizer is already closed!"));
                }
                return Tasks.forResult(new Text("", new ArrayList<>()));
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
