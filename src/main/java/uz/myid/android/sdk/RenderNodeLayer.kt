/*
 * Implements the ViewDelegate layer contract on one android.graphics.RenderNode created with the
 * instance. Getters read node fields directly, but several names differ from the field they read:
 * currentIndex is top, blendMode is left, tint is right, layerType is bottom and isEnabled is
 * clipToBounds. Setters mostly pass through small per-property helper objects. Drawing has two
 * phases: attach records a display list by briefly swapping the shared holder's canvas for the
 * node's recording canvas, and draw replays that list onto a target canvas.
 */
package uz.myid.android.sdk

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.RenderNode
import android.os.Build

internal class RenderNodeLayer : ViewDelegate {

    /**
     * Public, so callers can reach the node directly; every member below reads or changes this one
     * node.
     */
    val renderNode: RenderNode = RenderNodeCompat.create()

    override val currentIndex: Int
        get() = renderNode.top
    override val blendMode: Int
        get() = renderNode.left
    override val width: Int
        get() = renderNode.width
    override val height: Int
        get() = renderNode.height
    override val isEnabled: Boolean
        get() = renderNode.clipToBounds
    override val isClipped: Boolean
        get() = renderNode.clipToOutline
    override val layerType: Int
        get() = renderNode.bottom
    override val elevation: Float
        get() = renderNode.elevation
    override val tint: Int
        get() = renderNode.right
    override val alpha: Float
        get() = renderNode.alpha

    override fun setBlendMode(value: Int) = RenderNodeBlendModes.setBlendMode(renderNode, value)
    override fun setDrawShadow(enabled: Boolean) = RenderNodeShadows.setDrawShadow(renderNode, enabled)
    /**
     * Branches are tried in order, so a value for which Analytics.hasFlag reports both 1 and 2
     * takes only the first branch. Every branch sets the hardware-layer state and the color filter
     * together, so neither is left as it was.
     */
    override fun setColorFilter(value: Int) = when {
        Analytics.hasFlag(value, 1) -> {
            RenderNodeLayerOn.enableHardwareLayer(renderNode)
            RenderNodeFilterClear.clearColorFilter(renderNode)
        }
        Analytics.hasFlag(value, 2) -> {
            RenderNodeLayerOff.disableHardwareLayer(renderNode)
            RenderNodeFilterApply.applyColorFilter(renderNode)
        }
        else -> {
            RenderNodeLayerOff.disableHardwareLayer(renderNode)
            RenderNodeFilterClear.clearColorFilter(renderNode)
        }
    }
    /**
     * Values go straight to RenderNode.setPosition, and they also set the width and height read
     * above. For example, (10, 20, 110, 70) gives width 100 and height 50.
     */
    override fun setBounds(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) = renderNode.setPosition(left, top, right, bottom)
    override fun setTranslationX(value: Float) = RenderNodeTranslationX.setTranslationX(renderNode, value)
    override fun setTranslationY(value: Float) = RenderNodeTranslationY.setTranslationY(renderNode, value)
    override fun setClipToOutline(enabled: Boolean) = RenderNodeClipping.setClipToOutline(renderNode, enabled)
    override fun setRotation(value: Float) = RenderNodeRotation.setRotation(renderNode, value)
    override fun setRotationX(value: Float) = RenderNodeRotationX.setRotationX(renderNode, value)
    override fun setRotationY(value: Float) = RenderNodeRotationY.setRotationY(renderNode, value)
    override fun setTranslationZ(value: Float) = RenderNodeTranslationZ.setTranslationZ(renderNode, value)
    override fun setPaddingColor(value: Int) = RenderNodePaddings.setPaddingColor(renderNode, value)
    override fun setScaleX(value: Float) = RenderNodeScaleX.setScaleX(renderNode, value)
    override fun setScaleY(value: Float) = RenderNodeScaleY.setScaleY(renderNode, value)
    override fun setTint(value: Int) = RenderNodeColors.setTint(renderNode, value)
    override fun setPivotX(value: Float) = RenderNodePivotX.setPivotX(renderNode, value)
    override fun setPivotY(value: Float) = RenderNodePivotY.setPivotY(renderNode, value)
    override fun setLayerType(value: Int) = RenderNodeColors.setLayerType(renderNode, value)
    override fun setAlpha(value: Float) = RenderNodeAlpha.setAlpha(renderNode, value)
    override fun setOutline(outline: Outline?) = RenderNodeOutlines.setOutline(renderNode, outline)
    override fun setCornerRadius(value: Float) = RenderNodeCornerRadius.setCornerRadius(renderNode, value)
    override fun isAttached(): Boolean = RenderNodePivotY.isAttached(renderNode)
    /**
     * Reports whether the node holds a recorded display list, which is true after attach and false
     * after invalidate.
     */
    override fun isOpaque(): Boolean = renderNode.hasDisplayList()
    override fun invalidate() {
        // After this, isOpaque returns false until attach records a new list.
        renderNode.discardDisplayList()
    }
    override fun reset() {
        // Only runs on API 31 (S) and later; on older versions reset does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            RenderNodeHelper.render(renderNode, null)
        }
    }
    override fun transformMatrix(matrix: Matrix) = renderNode.getMatrix(matrix)

    override fun attach(
        holder: SharedStateHolder,
        layerPaint: LayerPaint?,
        block: RenderBlock
    ) {
        // Draw calls made by the block go into this recording canvas, and the recording is closed
        // by the endRecording call at the end of attach.
        val canvas = renderNode.beginRecording()
        // The holder's canvas is saved here and put back below, so the shared holder returns to
        // its previous canvas when attach finishes.
        val previousCanvas = holder.stateHolder.canvas
        holder.stateHolder.canvas = canvas

        // With a layerPaint, the block's drawing is wrapped in save, applyLayer and a matching
        // restore. That restore must happen before the canvas swap-back so it acts on the
        // recording canvas.
        if (layerPaint != null) {
            holder.stateHolder.save()
            holder.stateHolder.applyLayer(layerPaint, 1)
        }
        block.invoke(holder.stateHolder)
        if (layerPaint != null) {
            holder.stateHolder.restore()
        }

        // Putting the previous canvas back before endRecording means the holder never keeps the
        // recording canvas once that canvas is finished.
        holder.stateHolder.canvas = previousCanvas
        renderNode.endRecording()
    }

    override fun draw(canvas: Canvas) {
        // Replays the last recorded display list; drawRenderNode needs a hardware-accelerated
        // canvas.
        canvas.drawRenderNode(renderNode)
    }
}
