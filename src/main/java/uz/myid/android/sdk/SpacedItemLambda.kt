package uz.myid.android.sdk

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Same content as PaddedItemLambda: one shimmer block padded by 4 dp.
 */
internal val SpacedItemLambda: @Composable LazyItemScope.() -> Unit = {
    ShimmerBlock(Modifier.padding(4.dp))
}
