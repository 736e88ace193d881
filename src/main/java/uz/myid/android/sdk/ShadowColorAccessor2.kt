/*
 * Static accessors for a RenderNode's ambient and spot shadow colors. RenderNode and these
 * properties exist only from API 29, so callers must check the SDK level first.
 */
package uz.myid.android.sdk

import android.graphics.RenderNode

object ShadowColorAccessor2 {

    fun getAmbientShadowColor(renderNode: RenderNode): Int {
        return renderNode.ambientShadowColor
    }

    fun getSpotShadowColor(renderNode: RenderNode): Int {
        return renderNode.spotShadowColor
    }

    fun setAmbientShadowColor(renderNode: RenderNode, color: Int) {
        renderNode.ambientShadowColor = color
    }

    fun setSpotShadowColor(renderNode: RenderNode, color: Int) {
        renderNode.spotShadowColor = color
    }
}
