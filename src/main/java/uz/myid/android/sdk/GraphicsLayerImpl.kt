/*
 * Backs a graphics layer with an Android RenderNode. Property setters store each value and push it
 * straight to the node, record() draws a block into the node's display list through a reused
 * canvas holder and draw scope, and draw() replays that list onto a target canvas. Clipping is
 * derived from the clip flag plus whether an outline is set, with cached flags so the node is only
 * touched on change. Layer type 0 is applied at construction, and compositingStrategy later picks
 * among the three configurations in applyLayerType.
 */
package uz.myid.android.sdk

import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.RenderNode
import android.os.Build

class GraphicsLayerImpl : GraphicsLayerBackend {
    /**
     * Shared wrapper whose inner canvas is pointed at the recording canvas for the length of a
     * record() call.
     */
    val canvasHolder = LayerCanvasHolder()

    val drawScope = LayerDrawScope()

    val renderNode: RenderNode = RenderNodeFactory.create()

    /**
     * Packed size from the last setPosition, handed to the draw params on each record; it stays 0
     * until setPosition runs.
     */
    var size: Long = 0L

    init {
        RenderNodeSetup.prepare(renderNode)
        // Type 0 falls to the last branch of applyLayerType: compositing layer off, overlapping
        // rendering on.
        applyLayerType(renderNode, 0)
    }

    /**
     * Allocated on the first calculateMatrix call and reused, so every call returns the same
     * instance overwritten with the current transform.
     */
    var matrix: Matrix? = null

    // Set when an outline has been provided to the render node
    var clipEnabled = false

    /**
     * Last clip-to-bounds value sent to the node; updateClip compares against it to skip redundant
     * calls.
     */
    var isClipped = false

    /**
     * Last clip-to-outline value sent to the node.
     */
    var isOutlineClip = false

    override var alpha: Float = 1.0f
        set(value) {
            field = value
            RenderNodeAlpha.set(renderNode, value)
        }

    override val blendMode: Int = 3

    override var scaleX: Float = 1.0f
        set(value) {
            field = value
            RenderNodeScaleX.set(renderNode, value)
        }

    override var scaleY: Float = 1.0f
        set(value) {
            field = value
            RenderNodeScaleY.set(renderNode, value)
        }

    override var translationX: Float = 0f
        set(value) {
            field = value
            RenderNodeTranslationX.set(renderNode, value)
        }

    override var translationY: Float = 0f
        set(value) {
            field = value
            RenderNodeTranslationY.set(renderNode, value)
        }

    override var shadowElevation: Float = 0f
        set(value) {
            field = value
            RenderNodeElevation.set(renderNode, value)
        }

    override var ambientShadowColor: Long = ColorDefaults.DEFAULT_SHADOW
        set(value) {
            field = value
            RenderNodeAmbientShadowColor.set(renderNode, ColorFactory.toArgb(value))
        }

    override var spotShadowColor: Long = ColorDefaults.DEFAULT_SHADOW
        set(value) {
            field = value
            RenderNodeSpotShadowColor.set(renderNode, ColorFactory.toArgb(value))
        }

    override var rotationX: Float = 0f
        set(value) {
            field = value
            RenderNodeRotationX.set(renderNode, value)
        }

    override var rotationY: Float = 0f
        set(value) {
            field = value
            RenderNodeRotationY.set(renderNode, value)
        }

    override var rotationZ: Float = 0f
        set(value) {
            field = value
            RenderNodeRotationZ.set(renderNode, value)
        }

    override var cameraDistance: Float = DefaultCameraDistance
        set(value) {
            field = value
            RenderNodeCameraDistance.set(renderNode, value)
        }

    override var clip: Boolean = false
        set(value) {
            field = value
            updateClip()
        }

    override var compositingStrategy: Int = 0
        set(value) {
            field = value
            // While the blend mode matches 3, strategy 1 forces layer type 1 with compositing on,
            // strategy 2 passes through as type 2 with compositing and overlapping off, and 0
            // gives type 0.
            val isOffscreen = ColorFactory.valuesEqual(value, 1)
            // Anything but the default blend mode needs an offscreen layer
            if (!isOffscreen && PackedValues.modeEquals(blendMode, 3)) {
                applyLayerType(renderNode, field)
            } else {
                applyLayerType(renderNode, 1)
            }
        }

    override fun record(
        density: DensityScope,
        layoutDirection: TextDirection3,
        layer: BorderState,
        block: LayerDrawBlock
    ) {
        val drawScope = this.drawScope
        val renderNode = this.renderNode
        // endRecording sits in finally so the node never stays in recording mode if the block
        // throws.
        val recordingCanvas = renderNode.beginRecording()
        try {
            val canvasHolder = this.canvasHolder
            val androidCanvas = canvasHolder.androidCanvas
            // The holder is shared, so its previous canvas is saved and put back after the block
            // draws.
            val previousCanvas = androidCanvas.internalCanvas
            androidCanvas.internalCanvas = recordingCanvas
            val drawParams = drawScope.drawParams
            drawParams.setDensity(density)
            drawParams.setLayoutDirection(layoutDirection)
            drawParams.graphicsLayer = layer
            drawParams.setSize(size)
            drawParams.setCanvas(androidCanvas)
            block.invoke(drawScope)
            canvasHolder.androidCanvas.internalCanvas = previousCanvas
        } finally {
            renderNode.endRecording()
        }
    }

    override fun calculateMatrix(): Matrix {
        var matrix = this.matrix
        if (matrix == null) {
            matrix = Matrix()
            this.matrix = matrix
        }
        // Fills the cached matrix with the node's current transform.
        renderNode.getMatrix(matrix)
        return matrix
    }

    override fun setOutline(outline: Outline?, outlineSize: Long) {
        RenderNodeOutline.set(renderNode, outline)
        clipEnabled = outline != null
        // Re-derives clipping so a set clip moves between bounds and outline clipping as the
        // outline appears or goes.
        updateClip()
    }

    override fun setPivotOffset(pivotOffset: Long) {
        // An unspecified offset resets the node's pivot instead of setting coordinates.
        if (OffsetUtils.isUnspecified(pivotOffset)) {
            DisplayApiCompat.resetRenderNodePivot(renderNode)
        } else {
            PivotApiCompat.setRenderNodePivotX(renderNode, Offset.getX(pivotOffset))
            ApiHelper.setRenderNodePivotY(renderNode, Offset.getY(pivotOffset))
        }
    }

    fun updateClip() {
        // The two are exclusive: clip with no outline clips to bounds, clip with an outline clips
        // to the outline, and no clip turns both off.
        val wantClipToBounds = clip && !clipEnabled
        val wantOutlineClip = clip && clipEnabled
        if (wantClipToBounds != isClipped) {
            isClipped = wantClipToBounds
            RenderNodeClipToBounds.set(renderNode, wantClipToBounds)
        }
        if (wantOutlineClip != isOutlineClip) {
            isOutlineClip = wantOutlineClip
            RenderNodeClipToOutline.set(renderNode, wantOutlineClip)
        }
    }

    override fun clearRenderEffect() {
        // RenderEffect exists only from API 31, so older versions have none to clear.
        if (Build.VERSION.SDK_INT >= 31) {
            RenderEffectApi.setRenderEffect(renderNode, null)
        }
    }

    override fun discardDisplayList() {
        renderNode.discardDisplayList()
    }

    override fun hasDisplayList(): Boolean {
        return renderNode.hasDisplayList()
    }

    // The size packs the width into the high 32 bits and the height into the low 32 bits
    override fun setPosition(x: Int, y: Int, size: Long) {
        // Example: width 100 in the high bits and height 50 in the low bits, at x=10 and y=20,
        // gives left 10, top 20, right 110, bottom 70.
        RenderNodePosition.set(
            renderNode,
            x,
            y,
            (size shr 32).toInt() + x,
            (size and 0xffffffffL).toInt() + y
        )
        this.size = PackedValues.toSize(size)
    }

    override fun draw(canvas: LayerCanvas) {
        getCanvas.nativeCanvas(canvas).drawRenderNode(renderNode)
    }

    companion object {
        private const val DefaultCameraDistance = 8.0f

        @JvmStatic
        fun applyLayerType(node: RenderNode, layerType: Int) {
            // Type 1 turns compositing on with overlapping rendering, type 2 turns both off, and
            // any other value keeps overlapping rendering without a compositing layer.
            if (ColorFactory.valuesEqual(layerType, 1)) {
                CompositingLayerOn.apply(node)
                OverlappingRenderingOn.apply(node)
            } else if (ColorFactory.valuesEqual(layerType, 2)) {
                CompositingLayerOff.apply(node)
                OverlappingRenderingOff.apply(node)
            } else {
                CompositingLayerOff.apply(node)
                OverlappingRenderingOn.apply(node)
            }
        }
    }
}
