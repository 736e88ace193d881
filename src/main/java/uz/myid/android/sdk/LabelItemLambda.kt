/*
 * Lazy-list item content passing "Label " plus the item index to ShimmerLabel.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val LabelItemLambda: @Composable LazyItemScope.(Int) -> Unit = { index ->
    ShimmerLabel("Label $index")
}
