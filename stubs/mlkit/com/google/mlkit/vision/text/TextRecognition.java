// Stand-in for ML Kit's com.google.mlkit.vision.text.TextRecognition (ML Kit is not served on Maven
// Central). The text-recognition model is not rebuilt here: the stand-in recognizer reads the text
// that a frame of the stand-in camera holds (one block, a line for each row), and none in any other
// picture.
package com.google.mlkit.vision.text;

import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import java.util.ArrayList;
import java.util.List;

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
                String text = image.getContent() == null ? null : image.getContent().getText();
                if (text == null || text.isEmpty()) {
                    return Tasks.forResult(new Text("", new ArrayList<>()));
                }
                Rect frame = new Rect(0, 0, image.getWidth(), image.getHeight());
                List<Text.Line> lines = new ArrayList<>();
                for (String row : text.split("\n")) {
                    List<Text.Element> elements = new ArrayList<>();
                    for (String word : row.trim().split("\\s+")) {
                        if (!word.isEmpty()) elements.add(new Text.Element(word, frame, "und"));
                    }
                    lines.add(new Text.Line(row, frame, elements));
                }
                List<Text.TextBlock> blocks = new ArrayList<>();
                blocks.add(new Text.TextBlock(text, frame, lines));
                return Tasks.forResult(new Text(text, blocks));
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
