package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Draws only a spacer, used to separate shimmer items.
 */
internal val SpacerItemLambda: @Composable LazyItemScope.() -> Unit = {
    ItemSpacer()
}
