/*
 * Lists the visual styles of Button, each as theme attribute ids for the background, the optional
 * border, the text and the icons, in default and pressed form. Button resolves these ids against
 * its context when the type is set and when icons are loaded.
 */
package uz.gallenex.uikit.view.button

import androidx.annotation.AttrRes
import uz.anormobile.retail.R

/**
 * The XML type attribute picks a constant by its ordinal, so reordering or inserting constants
 * changes what existing layouts select. A null strokeColor means no border.
 */
enum class ButtonType(
    @AttrRes internal val backgroundColor: Int,
    @AttrRes internal val backgroundColorPressed: Int,
    @AttrRes internal val strokeColor: Int? = null,
    @AttrRes internal val textColor: Int,
    @AttrRes internal val textColorPressed: Int,
    @AttrRes internal val iconColor: Int,
    @AttrRes internal val iconColorPressed: Int,
) {
    /**
     * Text and icon colours match in both states, so pressed feedback comes only from the ripple
     * colour.
     */
    Primary(
        backgroundColor = R.attr.colorButtonBgPrimaryDefault,
        backgroundColorPressed = R.attr.colorButtonBgPrimaryPressed,
        strokeColor = null,
        textColor = R.attr.colorButtonTextPrimary,
        textColorPressed = R.attr.colorButtonTextPrimary,
        iconColor = R.attr.colorIconAlwaysWhite,
        iconColorPressed = R.attr.colorIconAlwaysWhite,
    ),
    Secondary(
        backgroundColor = R.attr.colorButtonBgSecondaryDefault,
        backgroundColorPressed = R.attr.colorButtonBgSecondaryPressed,
        strokeColor = null,
        textColor = R.attr.colorButtonTextSecondary,
        textColorPressed = R.attr.colorButtonTextSecondary,
        iconColor = R.attr.colorIconGreyContrast,
        iconColorPressed = R.attr.colorIconGreyContrast,
    ),
    /**
     * Of all six types, only this one sets a stroke, so it is the only one drawn with a 1dp
     * border. Its background holds a framework colour resource id instead of a theme attribute.
     */
    GhostOutline(
        backgroundColor = android.R.color.transparent,
        backgroundColorPressed = R.attr.colorButtonPressedBorder,
        strokeColor = R.attr.colorButtonBgSecondaryDefault,
        textColor = R.attr.colorButtonTextPrimary,
        textColorPressed = R.attr.colorButtonTextGhostOutlinePressed ,
        iconColor = R.attr.colorIconAlwaysWhite,
        iconColorPressed = R.attr.colorButtonTextGhostOutlinePressed,
    ),
    /**
     * Shares the transparent background of GhostOutline but has no border, and it uses lighter
     * icons that turn to the contrast grey when pressed.
     */
    Ghost(
        backgroundColor = android.R.color.transparent,
        backgroundColorPressed = R.attr.colorButtonTextGhostOutlinePressed,
        strokeColor = null,
        textColor = R.attr.colorButtonTextTertiary,
        textColorPressed = R.attr.colorButtonTextTertiaryPressed,
        iconColor = R.attr.colorIconGreyLight,
        iconColorPressed = R.attr.colorIconGreyContrast,
    ),
    Transparent(
        backgroundColor = R.attr.colorIconHalfLightBg,
        backgroundColorPressed = R.attr.colorButtonTextGhostOutlinePressed,
        strokeColor = null,
        textColor = R.attr.colorButtonTextTertiary,
        textColorPressed = R.attr.colorButtonTextTertiaryPressed,
        iconColor = R.attr.colorIconGreyLight,
        iconColorPressed = R.attr.colorIconGreyContrast,
    ),
    /**
     * Uses the Secondary background and pressed colours, combined with the tertiary text and grey
     * icon colours of Ghost.
     */
    White(
        backgroundColor = R.attr.colorButtonBgSecondaryDefault,
        backgroundColorPressed = R.attr.colorButtonBgSecondaryPressed,
        strokeColor = null,
        textColor = R.attr.colorButtonTextTertiary,
        textColorPressed = R.attr.colorButtonTextTertiaryPressed,
        iconColor = R.attr.colorIconGreyLight,
        iconColorPressed = R.attr.colorIconGreyContrast,
    );

    /**
     * The empty companion allows extension functions to be declared on ButtonType.Companion.
     */
    companion object
}
