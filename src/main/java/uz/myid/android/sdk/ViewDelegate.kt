/*
 * Declares what a backing render layer must offer. This covers transform, alpha, tint, layer type,
 * blend mode and outline clipping, drawing onto a canvas, and attaching to a shared state holder
 * and draw node with a draw callback.
 */
package uz.myid.android.sdk

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline

interface ViewDelegate {
    fun isClipped(): Boolean
    fun transformMatrix(matrix: Matrix)
    fun setLayerType(layer: Int)
    fun getLayerType(): Int
    fun setPivotX(scale: Float)
    fun setPivotY(split: Float)
    fun setOutline(outline: Outline?)
    fun setTint(color: Int)
    fun getTint(): Int
    fun setClipToOutline(clip: Boolean)
    fun setBlendMode(mode: Int)
    fun getElevation(): Float
    fun getAlpha(): Float
    fun setAlpha(alphaMul: Float)
    fun setRotation(rotation: Float)
    fun setRotationX(rotationX: Float)
    fun setRotationY(rotationY: Float)
    fun setScaleX(scaleX: Float)
    fun getHeight(): Int
    fun getWidth(): Int
    fun setScaleY(scaleY: Float)
    fun reset()
    fun setTranslationX(translationX: Float)
    fun setTranslationY(translationY: Float)
    fun setTranslationZ(translationZ: Float)
    fun invalidate()
    fun setColorFilter(color: Int)
    fun isOpaque(): Boolean
    fun draw(canvas: Canvas)
    fun getBlendMode(): Int
    fun setDrawShadow(drawShadow: Boolean)
    /**
     * The Boolean result lets an implementation report an outcome of the bounds change to its
     * caller.
     */
    fun setBounds(left: Int, top: Int, right: Int, bottom: Int): Boolean
    fun setCornerRadius(radius: Float)
    fun setPaddingColor(color: Int)
    /**
     * The node may be null, so implementations must accept an attach with no draw node.
     */
    fun attach(
        target: SharedStateHolder,
        node: DrawNode?,
        callback: RenderLayer.DrawCallback
    )

    /**
     * Reports whether attach has taken effect on this delegate.
     */
    fun isAttached(): Boolean
    fun isEnabled(): Boolean
    fun getCurrentIndex(): Int
}
