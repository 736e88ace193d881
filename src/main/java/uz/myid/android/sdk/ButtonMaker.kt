package uz.myid.android.sdk

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Button heights. */
sealed class SizeToken(val height: Dp) {
    data object LargeSize : SizeToken(56.dp)
    data object Default : SizeToken(48.dp)
    data object MediumSize : SizeToken(48.dp)
    data object SmallSize : SizeToken(36.dp)
}

/**
 * Button colours read from the app theme (this shape replaces the older, composer-based one in
 * ButtonStyle.kt). A disabled button keeps its colours at half alpha.
 */
sealed class ButtonStyle {
    companion object {
        /** The primary look, as the mobile payment screen names it. */
        val Primary: ButtonStyle get() = PrimaryStyle
    }

    @Composable
    abstract fun backgroundColor(): Color

    @Composable
    abstract fun contentColor(): Color

    data object PrimaryStyle : ButtonStyle() {
        @Composable
        override fun backgroundColor(): Color = AppTheme.colors.accent

        @Composable
        override fun contentColor(): Color = AppTheme.colors.onAccent
    }

    data object SecondaryStyle : ButtonStyle() {
        @Composable
        override fun backgroundColor(): Color = AppTheme.colors.accent.copy(alpha = 0.1f)

        @Composable
        override fun contentColor(): Color = AppTheme.colors.accent
    }

    /** A white button with the accent's text. */
    data object WhiteStyle : ButtonStyle() {
        @Composable
        override fun backgroundColor(): Color = Color.White

        @Composable
        override fun contentColor(): Color = AppTheme.colors.accent
    }
}

/** A text button; while [loading] it shows a spinner, and clicks pass only when enabled and not loading. */
@Composable
fun ButtonMaker(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    sizeToken: SizeToken = SizeToken.LargeSize,
    style: ButtonStyle = ButtonStyle.PrimaryStyle,
    enable: Boolean = true,
    loading: Boolean = false,
    clickListener: () -> Unit,
) {
    val background = style.backgroundColor()
    val content = style.contentColor()
    Button(
        onClick = { if (!loading) clickListener() },
        modifier = modifier.height(sizeToken.height),
        enabled = enable,
        colors = ButtonDefaults.buttonColors(
            containerColor = background,
            contentColor = content,
            disabledContainerColor = background.copy(alpha = background.alpha * 0.5f),
            disabledContentColor = content.copy(alpha = content.alpha * 0.5f),
        ),
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = content, strokeWidth = 2.dp)
        } else {
            Text(text = stringResource(textRes), style = AppTheme.typography.body)
        }
    }
}
