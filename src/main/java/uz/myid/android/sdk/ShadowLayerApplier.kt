/*
 * Copies a shadow element's elevation, shape, clip flag and ambient and spot colors onto a
 * graphics layer. Elevation is converted from dp to pixels through the scope's density.
 */
package uz.myid.android.sdk

import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.graphics.GraphicsLayerScope

class ShadowLayerApplier(private val element: ShadowGraphicsLayerElement) :
    (GraphicsLayerScope) -> Unit {
    override fun invoke(p1: GraphicsLayerScope) {
        p1.shadowElevation = p1.run { element.elevation.toPx() }
        p1.shape = element.shape
        p1.clip = element.clip
        p1.ambientShadowColor = element.ambientColor
        p1.spotShadowColor = element.spotColor
    }
}
