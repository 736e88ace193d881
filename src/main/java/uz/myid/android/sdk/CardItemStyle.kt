package uz.myid.android.sdk

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The size of a list cell: its height and the shape of its background and border. */
sealed class CardItemStyle(val height: Dp, val shape: Shape) {
    data object Default : CardItemStyle(64.dp, RoundedCornerShape(12.dp))
}
