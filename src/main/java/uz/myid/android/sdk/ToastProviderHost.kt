/*
 * Supplies a SnackbarStore2 to composables through a static composition local and emits its
 * ToastHost after the wrapped content.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this without a provider calls ToastManagerMissing, which throws.
 */
val toastManagerLocal = staticCompositionLocalOf<SnackbarStore2>(ToastManagerMissing())

@Composable
fun ProvideToastManager(content: @Composable () -> Unit) {
    // remember keeps one store across recompositions at this call site.
    val manager = remember { SnackbarStore2() }

    CompositionLocalProvider(toastManagerLocal provides manager) {
        content()
        ToastHost(manager = manager)
    }
}
