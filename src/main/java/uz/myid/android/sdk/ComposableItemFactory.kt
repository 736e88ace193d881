/*
 * Measure scope that turns a screen key and composable content into a list of ClockProvider items.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasureScope

interface ComposableItemFactory : MeasureScope {
    fun buildItems(
        screenKey: Any?,
        content: (Composer, Int) -> Unit
    ): List<ClockProvider>
}
