// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (ML Kit is not served on Maven
// Central): only the members that the app calls. It keeps the frame's size and rotation, and for a
// frame of the stand-in camera what the frame holds, which the stand-in detectors report.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.camera.core.ContentImage;
import androidx.camera.core.FrameContent;
import android.graphics.BitmapFactory;
import android.media.Image;
import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;

public class InputImage {
    private final int width;
    private final int height;
    private final int rotationDegrees;
    private final FrameContent content;

    private InputImage(int width, int height, int rotationDegrees, FrameContent content) {
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.content = content;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        FrameContent content = image instanceof ContentImage ? ((ContentImage) image).getContent() : null;
        return new InputImage(image.getWidth(), image.getHeight(), rotationDegrees, content);
    }

    /** A picture held in memory; nothing is found in it. */
    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap.getWidth(), bitmap.getHeight(), rotationDegrees, null);
    }

    /** What the stand-in camera's frame holds; null for any other picture, in which nothing is found. */
    public FrameContent getContent() {
        return content;
    }

    /** The picture stored at {@code uri} (e.g. one picked from the gallery); it is read for its size. */
    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            if (stream == null) {
                throw new IOException("Cannot open " + uri);
            }
            BitmapFactory.decodeStream(stream, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + uri);
        }
        return new InputImage(options.outWidth, options.outHeight, 0, null);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
