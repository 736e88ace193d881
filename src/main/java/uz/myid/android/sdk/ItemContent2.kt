/*
 * Builds a lazy-list item lambda that shows only the section's title.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun itemContent2(
    model: SectionModel
): @Composable LazyItemScope.() -> Unit = {
    TextSection(model.title)
}
