// Stand-in for ML Kit's com.google.mlkit.vision.text.latin.TextRecognizerOptions (ML Kit is not
// served on Maven Central): only the members that the app calls.
package com.google.mlkit.vision.text.latin;

public class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }

    public static class Builder {
        public TextRecognizerOptions build() {
            return new TextRecognizerOptions();
        }
    }
}
