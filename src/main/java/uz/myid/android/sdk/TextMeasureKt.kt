/*
 * Measures a text style by laying out text with default constraints and no spans. It then packs
 * the rounded width and height into one Long through SdkUtils2.combineInts.
 */
package uz.myid.android.sdk

internal val SampleText = "H".repeat(n = 10)

internal fun TextStyle.measureText(
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    text: String,
    maxLines: Int
): Long {
    val buildLayout = TextLayoutFactory.create(
        text = text,
        style = this,
        constraints = Constraints(),
        density = density,
        fontFamilyResolver = fontFamilyResolver,
        spanStyles = emptyList(),
        maxLines = maxLines
    )
    return SdkUtils2.combineInts(
        FloatUtils.ceilToInt(buildLayout.metrics.width),
        FloatUtils.ceilToInt(buildLayout.height)
    )
}

/**
 * Measures SampleText, ten H characters, on one line, giving a size that depends only on the
 * style, density and fonts.
 */
internal fun TextStyle.measureSampleText(
    density: Density,
    fontFamilyResolver: FontFamily.Resolver
): Long = measureText(
    density = density,
    fontFamilyResolver = fontFamilyResolver,
    text = SampleText,
    maxLines = 1
)
