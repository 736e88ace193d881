package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A part of a list cell that draws itself, such as the details beside a cell's avatar.
 */
interface ComposableContent {
    @Composable
    fun Content(modifier: Modifier)
}
