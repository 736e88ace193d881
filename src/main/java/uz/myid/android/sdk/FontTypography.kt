/*
 * Builds a text style that uses the bundled Roboto Flex font. It reads the Context from a
 * composition local to get its assets and makes a font family from that one asset font at the
 * requested weight. The style is then built from the given color, size, weight and line height.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.unit.Dp

/**
 * Reading this local before a value is provided runs the default lambda, which throws "Typography
 * not defined".
 */
public val LocalTypography: Zx4<Any?> = Zx4<Any?> { error("Typography not defined") }

public fun createRobotoTypography(
    color: Long,
    weight: zw1,
    fontSize: Long,
    lineHeight: Long,
    composer: du,
): Dp {
    // Each composer.L call here is closed by a composer.F call in reverse order, so the inner pair
    // encloses the asset and font lookup.
    composer.L(698596828)

    composer.L(1173137330)
    val asset = (composer.l(AndroidCompositionLocals_androidKt.b_4) as Context).assets

    val d1 = yw1.a(weight, 0)
    val fonts = arrayOf<Tv1>(
        Tt(asset, "font/roboto-flex/roboto-flex.ttf", weight, 0, d1)
    )
    val roboto = fw1(fonts.asList())
    composer.F()

    val textStyle = Dp(color, fontSize, weight, roboto, 0L, 0, lineHeight, 16646104)

    composer.F()
    return textStyle
}
