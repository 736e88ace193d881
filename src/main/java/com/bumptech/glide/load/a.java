/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type, and
 * returns the first answer that is not the "unknown" value (-1 or ImageType.UNKNOWN). The two
 * stream methods wrap a stream that lacks mark support in a MarkableBufferedInputStream built with
 * the pool, mark it once, and reset it after every parser, so each parser reads from the same
 * start. The ByteBuffer method rewinds the buffer after each parser instead. A null input or an
 * empty parser list gives the unknown value.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import uz.myid.android.sdk.ByteArrayPool;
import uz.myid.android.sdk.ByteBufferUtils;
import uz.myid.android.sdk.MarkableBufferedInputStream;

public final class a {
    public static int a(@NonNull ByteArrayPool byteArrayPool, InputStream is, @NonNull List<ImageHeaderParser> parsers) throws IOException {
        if (is == null) {
            return -1;
        }
        // Mark and reset are needed below, so a stream without them is wrapped first; the caller's
        // original stream is then read through the wrapper.
        if (!is.markSupported()) {
            is = new MarkableBufferedInputStream(is, byteArrayPool);
        }
        int result = -1;
        // Mark the start so that every parser can read the header from the beginning
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            int orientation;
            try {
                orientation = parsers.get(i).getOrientation(is, byteArrayPool);
            } finally {
                // Reset sits in finally so the stream is rewound even when a parser throws; the
                // exception still leaves the method.
                is.reset();
            }
            // The first definite answer wins: for parsers returning -1 and then 6, the result is 6
            // and no later parser runs.
            if (orientation != -1) {
                result = orientation;
                break;
            }
        }
        return result;
    }

    @NonNull
    public static com.bumptech.glide.load.ImageHeaderParser.ImageType b(@NonNull List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        ImageHeaderParser.ImageType type;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                type = parser.getType(byteBuffer);
            } finally {
                // Rewinding in finally returns the position to the start, so the next parser, or
                // the caller, sees the whole buffer even after an exception.
                ByteBufferUtils.rewind(byteBuffer);
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        type = ImageHeaderParser.ImageType.UNKNOWN;
        return type;
    }

    @NonNull
    public static com.bumptech.glide.load.ImageHeaderParser.ImageType c(@NonNull ByteArrayPool byteArrayPool, InputStream is, @NonNull List<ImageHeaderParser> parsers) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new MarkableBufferedInputStream(is, byteArrayPool);
        }
        // Same mark limit and per-parser reset as the orientation lookup, so every parser sees the
        // stream from the marked start.
        is.mark(5242880);
        int size = parsers.size();
        ImageHeaderParser.ImageType type;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                type = parser.getType(is);
            } finally {
                is.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        type = ImageHeaderParser.ImageType.UNKNOWN;
        return type;
    }
}
