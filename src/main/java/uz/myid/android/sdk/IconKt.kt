/*
 * Draws an IconValue as a Compose Image, with an optional tint and an optional hook that receives
 * the painter when it is a VectorPainter.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.layout.ContentScale

@Composable
fun Icon(
    icon: IconValue,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    tint: Color? = null,
    onPainter: ((VectorPainter) -> Unit)? = null,
) {
    val painter = icon.painter()
    // The hook sees only vector painters, and it runs on every recomposition of this function, not
    // just once.
    if (painter is VectorPainter) {
        onPainter?.invoke(painter)
    }
    // When a tint is given, it becomes ColorFilter.tint with its default blend mode, which
    // recolours the whole image. With no tint, the painter's own colours are kept.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        colorFilter = if (tint != null) androidx.compose.ui.graphics.ColorFilter.tint(color = tint) else null,

        )
}
