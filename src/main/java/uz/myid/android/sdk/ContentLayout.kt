/*
 * Lays out all children stacked at the start-top corner. Each child is measured with the parent's
 * constraints, and the layout takes the largest child width and height. For example, children of
 * 100x40 and 60x80 give a 100x80 layout, and no children give 0x0.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy

@Composable
fun LayoutContent(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = ChildrenMeasurePolicy
    )
}

private val ChildrenMeasurePolicy = MeasurePolicy { measurables, constraints ->
    val placeables = measurables.map { measurable ->
        measurable.measure(constraints)
    }

    val width = placeables.maxOfOrNull { it.width } ?: 0
    val height = placeables.maxOfOrNull { it.height } ?: 0

    layout(width, height) {
        placeables.forEach { placeable ->
            placeable.placeRelative(x = 0, y = 0)
        }
    }
}
