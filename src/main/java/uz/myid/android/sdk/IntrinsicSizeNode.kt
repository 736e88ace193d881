/*
 * Compose modifier node base whose four intrinsic-size queries pass the extent straight to the
 * measurable and ignore the layout direction; they are final, so subclasses cannot change
 * intrinsics.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

abstract class IntrinsicSizeNode : Modifier.Node(), LayoutMeasureNode {

    final override fun minIntrinsicHeight(layoutDirection: LayoutDirectionProvider, measurable: IntrinsicMeasurable, extent: Int): Int = measurable.minIntrinsicHeight(extent)
    final override fun minIntrinsicWidth(layoutDirection: LayoutDirectionProvider, measurable: IntrinsicMeasurable, extent: Int): Int = measurable.minIntrinsicWidth(extent)
    final override fun maxIntrinsicHeight(layoutDirection: LayoutDirectionProvider, measurable: IntrinsicMeasurable, extent: Int): Int = measurable.maxIntrinsicHeight(extent)
    final override fun maxIntrinsicWidth(layoutDirection: LayoutDirectionProvider, measurable: IntrinsicMeasurable, extent: Int): Int = measurable.maxIntrinsicWidth(extent)
}
