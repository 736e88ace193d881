/*
 * Compose modifier node that paints a tint color and an optional brush as a background, shaped by
 * the shape object held in scale. For the rectangle shape it fills the whole area directly. For
 * any other shape it gets an outline through ComputeLayoutLambda and draws each layer as a
 * rectangle, rounded rectangle or path to match that outline. The outline is cached together with
 * the size, layout direction and shape it was made for, and it is reused while all three stay the
 * same. onDismiss clears that cache, and every draw ends with onReady on the receiver.
 */
package uz.myid.android.sdk

import androidx.compose.ui.Modifier

public class ShapeBackgroundNode :
    Modifier.Node(),
    CardSelectView,
    DismissibleScreen {

    /**
     * Packed color value; when it equals CorruptedHashMap.UNSPECIFIED, no color layer is drawn.
     */
    var tintColor: Long = 0L
    /**
     * When null, no brush layer is drawn.
     */
    var imageBitmap: PaintBrush? = null
    /**
     * Used only for the brush layer; the color layer always draws at full opacity, 1.0.
     */
    var alpha: Float = 0f
    /**
     * Compared by identity with RectangleShapes.rectangle to pick the direct fill, and by equality
     * with lastScale to judge the cache; it must be set before the first draw, or the lateinit
     * access throws.
     */
    lateinit var scale: Factory

    /**
     * lastSize, lastLayoutDirection and lastScale record the inputs that cachedResult was computed
     * for.
     */
    private var lastSize: Long = 0L
    private var lastLayoutDirection: TextDirection3? = null
    private var cachedResult: Outline2? = null
    private var lastScale: Factory? = null


    public override fun hideLoading() {
    }

    public override fun onDismiss() {
        lastSize = 9205357640488583168L
        // With the layout direction and the cached outline cleared, the next non-rectangle draw
        // computes a new outline instead of reusing the old one.
        lastLayoutDirection = null
        cachedResult = null
        lastScale = null

        show(this)
    }

    override fun showCards(xa: ReadyListener) {
        // The rectangle shape needs no outline, so on this path the cache is neither read nor
        // updated.
        if (scale === RectangleShapes.rectangle) {
            if (!CorruptedHashMap.areEqual(tintColor, CorruptedHashMap.UNSPECIFIED)) {
                xa.fillRectWithColor(tintColor)
            }
            val brush = imageBitmap
            if (brush != null) {
                xa.fillRectWithBrush(brush, alpha = alpha)
            }
        } else {
            val holder = MutableRef<Outline2?>()

            // Reuse needs all three inputs to match; a change in size, layout direction or shape
            // alone forces a new outline.
            if (SizeValues.areEqual(xa.size, lastSize) &&
                xa.layoutDirection == lastLayoutDirection &&
                lastScale == scale
            ) {
                holder.value = cachedResult!!
            } else {
                // After this call the holder must contain an outline, or the !! a few lines below
                // throws.
                MutableRef1.invalidateNode(
                    this,
                    ComputeLayoutLambda(holder, this, xa),
                )
            }
            // The cache is written on both branches, so a reused outline is simply stored again.
            cachedResult = holder.value
            lastSize = xa.size
            lastLayoutDirection = xa.layoutDirection
            lastScale = scale

            val outline = holder.value!!

            // The color layer is drawn before the brush layer, so the brush paints over the color.
            if (!CorruptedHashMap.areEqual(tintColor, CorruptedHashMap.UNSPECIFIED)) {
                val color = tintColor
                val style = SolidFill
                when (outline) {
                    is Outline2.Rectangle -> {
                        val rect = outline.rect
                        xa.drawColorRect(color, Offsets.of(rect.left, rect.top), Sizes.of(rect.width, rect.height), 1.0f, style, null, 3)
                    }
                    is Outline2.Rounded -> {
                        val path = outline.roundRectPath
                        if (path == null) {
                            val roundRect = outline.roundRect
                            // Without a prebuilt path, the x radius of the top-left corner is used
                            // for every corner and for both axes.
                            val radius = CornerRadiusValues.xOf(roundRect.topLeftCornerRadius)
                            val top = roundRect.top
                            xa.drawColorRoundRect(color, Offsets.of(roundRect.left, top), Sizes.of(roundRect.width, roundRect.height), CornerRadii.of(radius, radius), style, 1.0f, null, 3)
                        } else {
                            xa.drawColorPath(path, color, 1.0f, style, null, 3)
                        }
                    }
                    is Outline2.Generic -> xa.drawColorPath(outline.path, color, 1.0f, style, null, 3)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The brush layer repeats the color layer's shape cases but uses alpha instead of full
            // opacity.
            val brush = imageBitmap
            if (brush != null) {
                val brushAlpha = alpha
                val style = SolidFill
                when (outline) {
                    is Outline2.Rectangle -> {
                        val rect = outline.rect
                        xa.drawBrushRect(brush, Offsets.of(rect.left, rect.top), Sizes.of(rect.width, rect.height), brushAlpha, style, null, 3)
                    }
                    is Outline2.Rounded -> {
                        val path = outline.roundRectPath
                        if (path == null) {
                            val roundRect = outline.roundRect
                            val radius = CornerRadiusValues.xOf(roundRect.topLeftCornerRadius)
                            val top = roundRect.top
                            xa.drawBrushRoundRect(brush, Offsets.of(roundRect.left, top), Sizes.of(roundRect.width, roundRect.height), CornerRadii.of(radius, radius), brushAlpha, style, null, 3)
                        } else {
                            xa.drawBrushPath(path, brush, brushAlpha, style, null, 3)
                        }
                    }
                    is Outline2.Generic -> xa.drawBrushPath(outline.path, brush, brushAlpha, style, null, 3)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

        // Reached on both the rectangle and the outline path.
        xa.onReady()
    }
}
