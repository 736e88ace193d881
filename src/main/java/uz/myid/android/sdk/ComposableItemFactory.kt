package uz.myid.android.sdk

import androidx.compose.runtime.Composer

/**
 * Builds a list of items from one screen key and a composable content lambda.
 */
interface ComposableItemFactory : LayoutScope {
    fun buildItems(
        screenKey: Any?,
        content: (Composer, Int) -> Unit
    ): List<ClockProvider>
}
