/*
 * Reads and writes a RenderNode's ambient and spot shadow colors as packed ARGB ints. RenderNode
 * exists only from API 29, so callers must guard these calls by SDK level.
 */
package uz.myid.android.sdk

import android.graphics.RenderNode

object ShadowColorAccessor {
    fun setAmbientShadowColor(node: RenderNode, color: Int) {
        node.ambientShadowColor = color
    }

    fun setSpotShadowColor(node: RenderNode, color: Int) {
        node.spotShadowColor = color
    }
    fun getAmbientShadowColor(node: RenderNode): Int = node.ambientShadowColor
    fun getSpotShadowColor(node: RenderNode): Int = node.spotShadowColor
}
