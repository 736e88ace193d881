// Stand-in for ML Kit's com.google.mlkit.vision.text.Text (ML Kit is not served on Maven Central):
// only the members that the app calls. A result holds blocks, a block lines, a line elements.
package com.google.mlkit.vision.text;

import android.graphics.Point;
import android.graphics.Rect;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a recognition result as a tree of blocks, lines and elements; each constructor copies the
 * list it is given, and every level keeps its own text and box through TextBase.
 */
public class Text {
    private final String text;
    private final List<TextBlock> textBlocks;

    public Text(String text, List<TextBlock> textBlocks) {
        this.text = text;
        this.textBlocks = new ArrayList<>(textBlocks);
    }

    public String getText() {
        return text;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    /** What blocks, lines and elements share: their text and where it stands in the image. */
    abstract static class TextBase {
        private final String text;
        private final Rect boundingBox;

        TextBase(String text, Rect boundingBox) {
            this.text = text;
            this.boundingBox = boundingBox;
        }

        public String getText() {
            return text;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }

        /**
         * Null when there is no box; otherwise the box's four corners, clockwise from top-left, so
         * rotated text never gets a rotated outline here, unlike ML Kit, where the recognizer
         * supplies the corners.
         */
        public Point[] getCornerPoints() {
            if (boundingBox == null) return null;
            return new Point[] {
                new Point(boundingBox.left, boundingBox.top), new Point(boundingBox.right, boundingBox.top),
                new Point(boundingBox.right, boundingBox.bottom), new Point(boundingBox.left, boundingBox.bottom)
            };
        }
    }

    public static class TextBlock extends TextBase {
        private final List<Line> lines;

        public TextBlock(String text, Rect boundingBox, List<Line> lines) {
            super(text, boundingBox);
            this.lines = new ArrayList<>(lines);
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line extends TextBase {
        private final List<Element> elements;

        public Line(String text, Rect boundingBox, List<Element> elements) {
            super(text, boundingBox);
            this.elements = new ArrayList<>(elements);
        }

        public List<Element> getElements() {
            return elements;
        }
    }

    public static class Element extends TextBase {
        private final String recognizedLanguage;

        public Element(String text, Rect boundingBox, String recognizedLanguage) {
            super(text, boundingBox);
            this.recognizedLanguage = recognizedLanguage;
        }

        public String getRecognizedLanguage() {
            return recognizedLanguage;
        }
    }
}
