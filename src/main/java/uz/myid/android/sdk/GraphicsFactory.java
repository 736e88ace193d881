/*
 * Static wrappers that construct platform graphics objects. One builds an RGB color space from
 * primaries, white point, transfer functions and value range; the other builds a typeface builder
 * from a font file.
 */
package uz.myid.android.sdk;

import android.graphics.ColorSpace;
import android.graphics.Typeface;

import java.io.File;

/**
 * Factory class that encapsulates creation of graphics-related API objects.
 */
public final class GraphicsFactory {

    public static ColorSpace.Rgb createRgbColorSpace(
            String name,
            float[] primaries,
            float[] whitePoint,
            OetfFunction oetf,
            EotfFunction eotf,
            float min,
            float max
    ) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
    }

    public static Typeface.Builder createTypefaceBuilder(File file) {
        return new Typeface.Builder(file);
    }
}
