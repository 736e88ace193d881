package uz.myid.android.sdk

import androidx.compose.runtime.Composable

/**
 * The index is shown in the label text, e.g. index 3 gives "Label 3".
 */
internal val LabelItemLambda: @Composable ListItemScope.(Int) -> Unit = { index ->
    ShimmerLabel("Label $index")
}
