package uz.myid.android.sdk

import androidx.compose.ui.graphics.Color

/**
 * How a [BottomSheetConfig]'s sheet is drawn: whether it has its handle, whether the handle can
 * be dragged, and the sheet's colour ([Color.Unspecified]: the theme's background).
 */
data class BottomSheetProperties(
    val handle: Boolean = true,
    val showDragHandle: Boolean = true,
    val containerColor: Color = Color.Unspecified,
)
