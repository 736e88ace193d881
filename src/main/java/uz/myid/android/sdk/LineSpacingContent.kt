/*
 * Turns a minimum and a maximum line count into a height constraint for text. It resolves the text
 * style and typeface, then measures a sample text at one line and at two lines, and takes the
 * difference as the height of each extra line. Each step's result is cached in the composer's
 * remembered slots, in a fixed order, and is recomputed only when its inputs are reported changed.
 * With the default bounds of 1 and Int.MAX_VALUE, nothing is measured and the plain Modifier is
 * returned.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Dp

/**
 * Modifies [Modifier] for size.
 */
private class LineSpacingContent(
    private val firstLine: Int,
    private val lastLine: Int,
    private val textStyle: TextStyle,
) : ContentFunction {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        // The replaceable group wraps both branches and must be closed before returning, so the
        // differing number of slots in the two branches stays contained.
        composer.startReplaceGroup(408240218)
        CoroutineLauncher.validateMinMaxLines(firstLine, lastLine)
        val result = if (firstLine == 1 && lastLine == Int.MAX_VALUE) {
            Modifier
        } else {
            val density = composer.consume(LocalDensity)
            val fontFamilyResolver = composer.consume(LocalFontFamilyResolver)
            val layoutDirection = composer.consume(LocalLayoutDirection)

            // The non-short-circuit `or` makes every changed() call run on each composition. Each
            // call records its value in its own slot, so skipping one would shift the slots read
            // after it.
            val styleChanged = composer.changed(textStyle) or composer.changed(layoutDirection)
            var rememberedStyle = composer.rememberedValue()
            // A value of Composer.Empty means the slot has never been written, as on the first
            // composition, so the value is computed then even if nothing changed.
            if (styleChanged || rememberedStyle == Composer.Empty) {
                rememberedStyle = resolveDefaults(textStyle, layoutDirection)
                composer.updateRememberedValue(rememberedStyle)
            }
            val resolvedStyle = rememberedStyle as TextStyle

            val resolverChanged = composer.changed(fontFamilyResolver) or composer.changed(resolvedStyle)
            var rememberedTypeface = composer.rememberedValue()
            if (resolverChanged || rememberedTypeface == Composer.Empty) {
                // Unset weight, style and synthesis fall back to Normal, Normal and All before the
                // font is resolved.
                rememberedTypeface = fontFamilyResolver.resolve(
                    resolvedStyle.fontFamily,
                    resolvedStyle.fontWeight ?: FontWeight.Normal,
                    resolvedStyle.fontStyle ?: FontStyle.Normal,
                    resolvedStyle.fontSynthesis ?: FontSynthesis.All
                )
                composer.updateRememberedValue(rememberedTypeface)
            }
            // Reading the resolved typeface State during composition means a later change in its
            // value triggers recomposition, and the changed typeface then invalidates both cached
            // heights.
            val typefaceState = rememberedTypeface as State<*>

            val typeface = typefaceState.value
            val keysChanged = composer.changed(density) or composer.changed(fontFamilyResolver) or
                composer.changed(textStyle) or composer.changed(layoutDirection)
            val oneLineChanged = composer.changed(typeface) or keysChanged
            var rememberedOneLine = composer.rememberedValue()
            if (oneLineChanged || rememberedOneLine == Composer.Empty) {
                // Only the height part of the packed size is kept
                rememberedOneLine = (TextMeasureKt.computeSizeForDefaultText(
                    resolvedStyle,
                    density,
                    fontFamilyResolver,
                    TextMeasureKt.SampleText,
                    1
                ) and 0xffffffffL).toInt()
                composer.updateRememberedValue(rememberedOneLine)
            }
            val oneLineHeight = (rememberedOneLine as Number).toInt()

            val typefaceForTwoLines = typefaceState.value
            // These keys repeat the ones above on purpose: each changed() call takes its own slot,
            // so the two-line cache needs its own set.
            val twoLineKeysChanged = composer.changed(density) or composer.changed(fontFamilyResolver) or
                composer.changed(textStyle) or composer.changed(layoutDirection)
            val twoLinesChanged = composer.changed(typefaceForTwoLines) or twoLineKeysChanged
            var rememberedTwoLines = composer.rememberedValue()
            if (twoLinesChanged || rememberedTwoLines == Composer.Empty) {
                rememberedTwoLines = (TextMeasureKt.computeSizeForDefaultText(
                    resolvedStyle,
                    density,
                    fontFamilyResolver,
                    "${TextMeasureKt.SampleText}\n${TextMeasureKt.SampleText}",
                    2
                ) and 0xffffffffL).toInt()
                composer.updateRememberedValue(rememberedTwoLines)
            }
            val twoLinesHeight = (rememberedTwoLines as Number).toInt()

            // For example, if one line measures 20 px and two lines measure 46 px, each extra line
            // adds 26 px.
            val lineHeight = twoLinesHeight - oneLineHeight
            // A null bound means no constraint on that side. With the numbers above, firstLine 3
            // gives a minimum of 2 * 26 + 20 = 72 px, and lastLine 5 gives a maximum of 4 * 26 +
            // 20 = 124 px.
            val oldInt1 = if (firstLine == 1) null else (firstLine - 1) * lineHeight + oneLineHeight
            val oldInt2 = if (lastLine == Int.MAX_VALUE) null else (lastLine - 1) * lineHeight + oneLineHeight
            // Pixel heights are turned into Dp with the current density; Dp.Unspecified leaves
            // that side of the size free.
            Modifier.heightIn(
                min = if (oldInt1 == null) Dp.Unspecified else with(density) { oldInt1.toDp() },
                max = if (oldInt2 == null) Dp.Unspecified else with(density) { oldInt2.toDp() }
            )
        }
        composer.endReplaceGroup()
        return result
    }
}
