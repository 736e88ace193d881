/*
 * Builds the app's Compose theme: LightTheme and DarkTheme only fix the darkTheme flag and
 * delegate to AppTheme. AppTheme picks colour tokens from the system night-mode bit, but picks the
 * colour scheme from the darkTheme argument, so the two are chosen independently. For example,
 * LightTheme on a device in night mode gets night tokens inside a light scheme. It then builds
 * spacing and a fixed typography table and publishes all three through composition locals. Finally
 * it sets a default text style and hands the content to ThemeContent.
 */
package uz.myid.android.sdk

import android.content.res.Configuration
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration

@Composable
public fun LightTheme(
  dynamicColor: Boolean = true,
  content: @Composable () -> Unit,
) {
  AppTheme(darkTheme = false, dynamicColor = dynamicColor, content = content)
}

@Composable
public fun DarkTheme(
  dynamicColor: Boolean = true,
  content: @Composable () -> Unit,
) {
  AppTheme(darkTheme = true, dynamicColor = dynamicColor, content = content)
}

@Composable
internal fun AppTheme(
  darkTheme: Boolean,
  dynamicColor: Boolean = true,
  content: @Composable () -> Unit,
) {
  val configuration = LocalConfiguration.current
  // Masking with UI_MODE_NIGHT_MASK drops the other uiMode bits, such as the UI type, so only the
  // night flag decides this comparison.
  val isNightMode =
      ((configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
  val colors = if (isNightMode) NightThemeColors() else DayThemeColors()
  // The scheme follows the caller's darkTheme flag, while the tokens it wraps follow the system
  // setting chosen above.
  val colorScheme = if (darkTheme) DarkColors(colors) else LightColors(colors)
  val colorsHolder = ColorsHolder(tokens = colors, colorScheme = colorScheme)
  val spacing = SpacingTokens.defaultSpacing()
  val textColor = colors.fontSize()
  // Every style gets the same textColor from colors.fontSize(), and each takes two numbers passed
  // through Je.u. The body and bodyMedium entries are built from identical arguments.
  val typography = AppTypography(
    largeTitle = FontTypography.createRobotoTypography(textColor, FontFamilies.Medium, Je.u(12), Je.u(12)),
    largeTitle2 = FontTypography.createRobotoTypography(textColor, FontFamilies.Regular, Je.u(14), Je.u(14)),
    title = FontTypography.createRobotoTypography(textColor, FontFamilies.Regular, Je.u(24), Je.u(24)),
    title3 = FontTypography.createRobotoTypography(textColor, FontFamilies.Regular, Je.u(40), Je.u(48)),
    title2 = FontTypography.createRobotoTypography(textColor, FontFamilies.Regular, Je.u(32), Je.u(38)),
    caption = FontTypography.createRobotoTypography(textColor, FontFamilies.Light, Je.u(12), Je.u(14)),
    caption2 = FontTypography.createRobotoTypography(textColor, FontFamilies.Light, Je.u(14), Je.u(16)),
    subheader = FontTypography.createRobotoTypography(textColor, FontFamilies.Light, Je.u(16), Je.u(18)),
    bodySmall = FontTypography.createRobotoTypography(textColor, FontFamilies.Regular, Je.u(14), Je.u(16)),
    smallCaption = FontTypography.createRobotoTypography(textColor, FontFamilies.Light, Je.u(10), Je.u(12)),
    tinyCaption = FontTypography.createRobotoTypography(textColor, FontFamilies.Light, Je.u(20), Je.u(20)),
    subCaption = FontTypography.createRobotoTypography(textColor, FontFamilies.Light, Je.u(12), Je.u(12)),
    subBody = FontTypography.createRobotoTypography(textColor, FontFamilies.Light, Je.u(10), Je.u(10)),
    bodyLight = FontTypography.createRobotoTypography(textColor, FontFamilies.Light, Je.u(14), Je.u(14)),
    bodyMedium = FontTypography.createRobotoTypography(textColor, FontFamilies.Regular, Je.u(16), Je.u(18)),
    body = FontTypography.createRobotoTypography(textColor, FontFamilies.Regular, Je.u(16), Je.u(18)),
    strongBody = FontTypography.createRobotoTypography(textColor, FontFamilies.Regular, Je.u(14), Je.u(16)),
    emphasizedBody = FontTypography.createRobotoTypography(textColor, FontFamilies.Bold, Je.u(20), Je.u(24)),
    highlightBody = FontTypography.createRobotoTypography(textColor, FontFamilies.Bold, Je.u(20), Je.u(20)),
  )

  // Descendants that read these locals see this theme's colours, spacing and typography, not the
  // outer defaults.
  CompositionLocalProvider(
    ColorsLocals.LocalColorsHolder provides colorsHolder,
    SpacingTokens.LocalSpacing provides spacing,
    FontTypography.LocalTypography provides typography
  ) {
    // Text that sets no style of its own falls back to caption2.
    ProvideTextStyle(typography.caption2) {
      ThemeContent(dynamicColor, colorsHolder, content)
    }
  }
}
