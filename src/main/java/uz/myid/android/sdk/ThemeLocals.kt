/*
 * Spacing accumulates through nested ProvideSpacing calls. Each call reads the enclosing spacing,
 * adds its own extra, and re-provides the sum along with its background color. Then it renders
 * SpacingContent with that total and a zero border width.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

/**
 * With no provider above, the starting spacing comes from ya1(0f).
 */
val LocalSpacing = staticCompositionLocalOf {
    ya1(0f)
}

@Composable
fun ProvideSpacing(
    modifier: Modifier,
    shape: Ap4 = RectangleShapes,
    color: tq0,
    backgroundColor: tq0 = Mq0.a(color),
    extraSpacing: Float = 0f,
    content: @Composable () -> Unit
) {
    val borderWidth = 0f
    // spacing of the enclosing providers plus this call's extra spacing
    val spacing = LocalSpacing.current.a + extraSpacing
    // Nesting adds up: an outer call with extraSpacing 2 and an inner one with 3 give the inner
    // content 5. Because these locals are static, changing a provided value recomposes the whole
    // content.
    CompositionLocalProvider(
        DefaultTimeHolder.defaultTime provides backgroundColor,
        LocalSpacing provides ya1(spacing),
    ) {
        SpacingContent(
            modifier = modifier,
            shape = shape,
            color = color,
            spacing = spacing,
            borderWidth = borderWidth,
            content = content,
        )
    }
}
