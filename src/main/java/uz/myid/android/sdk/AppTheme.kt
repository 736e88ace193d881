package uz.myid.android.sdk

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The design tokens that composable screens read: colours and text styles, the same values as the
 * UI kit's theme attributes and Typography styles (res/values/uikit.xml).
 */
object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    val typography: AppTextStyles
        @Composable @ReadOnlyComposable get() = LocalAppTextStyles.current
}

@Immutable
data class AppColors(
    val textPrimary: Color = Color(0xFF1F1F1F),
    val accent: Color = Color(0xFF2E7D32),
    val background: Color = Color(0xFFF4F5F7),
    val onAccent: Color = Color.White,
    val outline: Color = Color(0xFF8A8F98),
    val inputIconTint: Color = Color(0xFF5F6368),
    val textSecondary: Color = Color(0xFF6B7079),
    val primary: Color = Color(0xFF2E7D32),
    val error: Color = Color(0xFFC62828),
    val inactive: Color = Color(0xFFD5D8DD),
    val textError: Color = Color(0xFFC62828),
    val danger: Color = Color(0xFFC62828),
    val iconInfo: Color = Color(0xFF2E7D32),
    val iconError: Color = Color(0xFFC62828),
    val defaultColor: Color = Color(0xFF2E7D32),
    val tertiaryDefault: Color = Color(0xFFE8F5E9),
    val tertiary: Color = Color(0xFFE8F5E9),
    val surface: Color = Color.White,
    val secondary: Color = Color(0xFFE3E5E8),
    /** The track of a progress bar and the bar itself. */
    val progressTrack: Color = Color(0xFFE3E5E8),
    val progressIndicator: Color = Color(0xFF2E7D32),
    val iconSecondary: Color = Color(0xFF6B7079),
)

/** The current colours, as the composables that draw controls read them. */
@Composable
@ReadOnlyComposable
fun themeColors(): AppColors = AppTheme.colors

/** The current colours and text styles, under the names that the sign-in screens read them by. */
val appColors: AppColors
    @Composable @ReadOnlyComposable get() = AppTheme.colors

@Composable
@ReadOnlyComposable
fun appColors(): AppColors = AppTheme.colors

val appTypography: AppTextStyles
    @Composable @ReadOnlyComposable get() = AppTheme.typography

/** The app's text styles, for the screens that reach them through [MaterialTheme]. */
val MaterialTheme.appTextStyle: AppTextStyles
    @Composable @ReadOnlyComposable get() = AppTheme.typography

@Immutable
data class AppTextStyles(
    val headline: TextStyle = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold),
    val body: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 20.sp),
    val semibold14: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.SemiBold),
    val body16: TextWeights = TextWeights(TextStyle(fontSize = 16.sp, lineHeight = 20.sp)),
    val caption12: TextWeights = TextWeights(TextStyle(fontSize = 12.sp, lineHeight = 16.sp)),
    val title: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.SemiBold),
    val caption: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    /** The largest heading (a screen's title above its subtitle). */
    val headingXLarge: TextStyle = TextStyle(fontSize = 32.sp, lineHeight = 38.sp, fontWeight = FontWeight.Bold),
    val bodyMedium: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 18.sp),
    /** The kit's own named sizes (the transfer promo sheet reads them). */
    val castom: CustomTextStyles = CustomTextStyles(),
) {
    /** The same styles under the names that the title-and-description blocks use. */
    val titleStyle: TextStyle get() = title
    val bodyStyle: TextStyle get() = body
}

/** The kit's own named text sizes. */
@Immutable
data class CustomTextStyles(
    val title3: TextStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold),
    val textS: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp),
    val textM: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 18.sp),
)

/** One text size in the weights that the screens use. */
@Immutable
data class TextWeights(private val base: TextStyle) {
    val regular: TextStyle get() = base.copy(fontWeight = FontWeight.Normal)
    val semibold: TextStyle get() = base.copy(fontWeight = FontWeight.SemiBold)
}

/** The corners of controls. */
@Immutable
data class AppShapes(val small: Shape = RoundedCornerShape(8.dp))

@Composable
@ReadOnlyComposable
fun appShapes(): AppShapes = AppShapes()

val LocalAppColors = staticCompositionLocalOf { AppColors() }

val LocalAppTextStyles = staticCompositionLocalOf { AppTextStyles() }
