/*
 * Defines colour sets for controls, a Default and an Error variant, and helper functions that pick
 * a colour by selection state. In every helper a selected item takes its colour from color(...),
 * while an unselected one reads a theme accessor from appColors(composer). The chosen colour is
 * wrapped in tq0 and handed to Ix.z, whose result is returned. Each helper opens with composer.L
 * and ends with composer.F, and each inner branch that calls L also calls F before it yields its
 * colour.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

public interface ContentColors {
    @Composable
    public fun contentColor(): Color

    @Composable
    public fun disabledContentColor(): Color

    @Composable
    public fun containerColor(): Color

    /**
     * Disabled content uses the muted content colour at half alpha.
     */
    public data object Default : ContentColors {
        @Composable
        override fun contentColor(): Color = appColors.content

        @Composable
        override fun disabledContentColor(): Color = appColors.contentMuted.copy(alpha = 0.5f)

        @Composable
        override fun containerColor(): Color = appColors.container
    }

    /**
     * Shares Default's container colour, while the content colours come from the error palette,
     * with the disabled one at half alpha.
     */
    public data object Error : ContentColors {
        @Composable
        override fun contentColor(): Color = appColors.error

        @Composable
        override fun disabledContentColor(): Color = appColors.errorMuted.copy(alpha = 0.5f)

        @Composable
        override fun containerColor(): Color = appColors.container
    }
}

/**
 * HA0.f is called on every call, before selected is checked, so it runs even for selected items;
 * selection then overrides the pressed colour.
 */
fun animatedColor(enabled: Boolean, selected: Boolean, interactionSource: N53, composer: du0, changed: Int): u63 {
    composer.L(101490125)
    val pressed = HA0.f(interactionSource, composer, changed shr 6 and 14)
    val resolvedColor = if (selected) {
        color(composer, 529638564, composer)
    } else {
        // The pressed colour is used only when the item is both enabled and pressed. Every other
        // unselected case falls back to tq0.h.
        if (enabled && pressed.value) {
            composer.L(529638627)
            val themeColor = appColors(composer).pressed()
            composer.F()
            themeColor
        } else {
            composer.L(529638665)
            composer.F()
            tq0.h
        }
    }
    val state = Ix.z(tq0(resolvedColor), composer)
    composer.F()
    return state
}

/**
 * containerColor, contentColor, iconColor and textColor differ only in the appColors accessor used
 * when unselected and in the numbers passed to L and color.
 */
fun containerColor(selected: Boolean, composer: du0): u63 {
    composer.L(-1128921966)
    val resolvedColor = if (selected) {
        color(composer, 560598229, composer)
    } else {
        composer.L(560598276)
        val themeColor = appColors(composer).container()
        composer.F()
        themeColor
    }
    val state = Ix.z(tq0(resolvedColor), composer)
    composer.F()
    return state
}

fun contentColor(selected: Boolean, composer: du0): u63 {
    composer.L(-677900092)
    val resolvedColor = if (selected) {
        color(composer, -2076319954, composer)
    } else {
        composer.L(-2076319907)
        val themeColor = appColors(composer).content()
        composer.F()
        themeColor
    }
    val state = Ix.z(tq0(resolvedColor), composer)
    composer.F()
    return state
}

fun iconColor(selected: Boolean, composer: du0): u63 {
    composer.L(-251926107)
    val resolvedColor = if (selected) {
        color(composer, 963809087, composer)
    } else {
        composer.L(963809134)
        val themeColor = appColors(composer).icon()
        composer.F()
        themeColor
    }
    val state = Ix.z(tq0(resolvedColor), composer)
    composer.F()
    return state
}

fun textColor(selected: Boolean, composer: du0): u63 {
    composer.L(1991089615)
    val resolvedColor = if (selected) {
        color(composer, 919318164, composer)
    } else {
        composer.L(919318211)
        val themeColor = appColors(composer).text()
        composer.F()
        themeColor
    }
    val state = Ix.z(tq0(resolvedColor), composer)
    composer.F()
    return state
}
