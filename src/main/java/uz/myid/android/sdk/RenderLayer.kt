/*
 * Declares what a drawing layer offers: setting and reading a transform matrix, drawing onto a
 * Canvas, mapping offsets, pivot, clip, position and hit testing, property updates, invalidation,
 * and teardown through destroy or discard.
 */
package uz.myid.android.sdk

import androidx.compose.ui.graphics.Canvas

interface RenderLayer {
    fun setMatrix(matrix: FloatArray)

    fun draw(canvas: Canvas, border: BorderState?)

    fun mapOffset(offset: Long, inverse: Boolean): Long

    fun setPivot(pivot: Long)

    fun destroy()

    fun setClip(clip: ClipPath, forceInvalidate: Boolean)

    fun isInLayer(position: Long): Boolean

    fun getMatrix(matrix: FloatArray)

    fun move(position: Long)

    fun discard()

    fun invalidate()

    fun setObserver(observer: MutableDensityScope)

    fun update(properties: LayerProperties, density: LayerBlock)
}
