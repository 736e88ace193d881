/*
 * Groups the Compose text styles for badges, balances, body text, buttons, captions, cents, chips
 * and headings into one immutable value; as a data class, two instances are equal only when every
 * style matches.
 */
package uz.myid.android.sdk

import androidx.compose.ui.text.TextStyle

data class AnorTypography(
    val badgeMedium: TextStyle,
    val balanceMedium: TextStyle,
    val balanceLarge: TextStyle,
    val balanceXLarge: TextStyle,
    val balanceXXLarge: TextStyle,

    val bodyLarge: TextStyle,
    val bodyMedium: TextStyle,
    val bodyXLarge: TextStyle,

    val buttonLarge: TextStyle,
    val buttonMedium: TextStyle,

    val caption: TextStyle,

    val centsXLarge: TextStyle,
    val centsLarge: TextStyle,
    val centsMedium: TextStyle,

    val chips: TextStyle,

    val headline: TextStyle,
    val headingLarge: TextStyle,
    val headingMedium: TextStyle,
    val headingXLarge: TextStyle,
)
