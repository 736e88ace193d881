/*
 * Converts a color into the interpolation color space and packs its alpha, red, green and blue
 * into Bounds.
 */
package uz.myid.android.sdk

internal val RectFromPacked: (Color2) -> Bounds = { v ->
    val color = Color2.convert(v.value, ColorSpaces2.interpolationSpace)
    Bounds(Color2.alpha(color), Color2.red(color), Color2.green(color), Color2.blue(color))
}
