/*
 * Supplies DefaultDimens.value to the content through the Dimens composition local; DefaultColors
 * sets all four ColorAlphas arguments to 1f.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

val DefaultColors = ColorAlphas(1f, 1f, 1f, 1f)

@Composable
internal fun ProvideTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        Dimens.default.provides(DefaultDimens.value)
    ) {
        content()
    }
}
