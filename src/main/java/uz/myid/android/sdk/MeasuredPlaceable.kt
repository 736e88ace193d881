/*
 * Holds a child's measured size, packed in one Long with width in the upper 32 bits and height in
 * the lower 32. From that size and the packed constraints it derives a clamped width and height
 * plus a centering offset, and the setters rerun that derivation. In PlacementScope, each place
 * method first notifies VisibilityListener children. It then adds alignmentOffset to the requested
 * position and calls the abstract placeAt at z-index 0; some of these methods mirror x for non-Ltr
 * layouts.
 */
package uz.myid.android.sdk

internal abstract class MeasuredPlaceable protected constructor() : ItemCountProvider {

    // Clamps the measured size into the constraints and centers the measured content inside it.
    fun recalculateSize() {
        // Example: measured width 100 with min 120 and max 200 gives width 120 and offset
        // (120-100)/2 = 10; measured 250 gives width 200 and offset -25. coerceIn throws if a
        // minimum exceeds its maximum.
        val combinedHorizontalDimension =
            (measuredSize shr 32).toInt().coerceIn(ConstraintsHelper.minWidth(constraints), ConstraintsHelper.maxWidth(constraints))
        width = combinedHorizontalDimension
        val combinedVerticalDimension =
            (measuredSize and 4294967295L).toInt().coerceIn(ConstraintsHelper.minHeight(constraints), ConstraintsHelper.maxHeight(constraints))
        height = combinedVerticalDimension
        alignmentOffset = ClickGuard.pack(
            (combinedHorizontalDimension - (measuredSize shr 32).toInt()) / 2,
            (combinedVerticalDimension - (measuredSize and 4294967295L).toInt()) / 2
        )
    }

    /**
     * Clamped size, which can differ from measuredWidth and measuredHeight; placeRelativeRtl
     * mirrors using this width.
     */
    @JvmField
    var width = 0
    @JvmField
    var height = 0

    @JvmField
    var measuredSize = SdkUtils2.combineInts(0, 0)
    @JvmField
    var constraints = DefaultStyle.DEFAULT_PADDING
    @JvmField
    var alignmentOffset = 0L

    public abstract fun placeAt(position: Long, zIndex: Float, layerBlock: Function1<FloatParamSink, Unit>?)

    /**
     * The layer argument is dropped; placement goes to placeAt with no layer block.
     */
    public open fun place(position: Long, zIndex: Float, layer: BorderState) {
        placeAt(position, zIndex, null)
    }

    public open val parentData: Any? get() = null

    public open val measuredHeight: Int get() = (measuredSize and 0xffffffffL).toInt()

    public open val measuredWidth: Int get() = (measuredSize shr 32).toInt()

    /**
     * Recalculates only on a real change, so repeating the current value leaves width, height and
     * alignmentOffset as they were.
     */
    public fun setMeasuredSize(size: Long) {
        if (!PackedSize.packedEquals(measuredSize, size)) {
            measuredSize = size
            recalculateSize()
        }
    }

    /**
     * Uses the same change check as setMeasuredSize, through ConstraintsHelper.isEqual.
     */
    public fun setConstraints(newConstraints: Long) {
        if (!ConstraintsHelper.isEqual(constraints, newConstraints)) {
            constraints = newConstraints
            recalculateSize()
        }
    }

    public abstract class PlacementScope protected constructor() {
        public abstract val layoutDirection: TextDirection3
        public abstract val parentWidth: Int

        public var layerEnabled: Boolean = false

        public fun applyLayer(p: MeasuredPlaceable) {
            if (p is VisibilityListener) {
                (p as VisibilityListener).onVisibilityChanged(layerEnabled)
            }
        }

        public fun placeRelative(placeable: MeasuredPlaceable, x: Int, y: Int) {
            val pos = ClickGuard.pack(x, y)
            applyLayer(placeable)
            placeable.placeAt(PackedPoint.plus(pos, placeable.alignmentOffset), 0.0f, null)
        }

        public fun placeRelativeOffset(placeable: MeasuredPlaceable, offset: Long) {
            applyLayer(placeable)
            placeable.placeAt(PackedPoint.plus(offset, placeable.alignmentOffset), 0f, null)
        }

        public fun placeRelativeRtl(p: MeasuredPlaceable, x: Int, y: Int) {
            val packed = ClickGuard.pack(x, y)
            // Mirrors only when the direction is not Ltr and parentWidth is nonzero: parent 300,
            // child width 100 and x 20 give x 180.
            val pos = if (this.layoutDirection != TextDirection3.Ltr && this.parentWidth != 0) {
                ClickGuard.pack(this.parentWidth - p.width - (packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
            } else {
                packed
            }
            applyLayer(p)
            p.placeAt(PackedPoint.plus(pos, p.alignmentOffset), 0.0f, null)
        }

        public fun placeRelativeWithLayer(placeable: MeasuredPlaceable, x: Int, y: Int) {
            // Mirrors the same way as placeRelativeRtl, but both branches pass the default no-op
            // callback as the layer block.
            val layerBlock = DefaultStyle.noOpCallback
            val packed = ClickGuard.pack(x, y)
            if (this.layoutDirection != TextDirection3.Ltr && this.parentWidth != 0) {
                val rtlPos = ClickGuard.pack(
                    this.parentWidth - placeable.width - (packed shr 32).toInt(),
                    (packed and 0xffffffffL).toInt()
                )
                applyLayer(placeable)
                placeable.placeAt(PackedPoint.plus(rtlPos, placeable.alignmentOffset), 0.0f, layerBlock)
            } else {
                applyLayer(placeable)
                placeable.placeAt(PackedPoint.plus(packed, placeable.alignmentOffset), 0.0f, layerBlock)
            }
        }

        /**
         * Unlike placeRelativeWithLayer, x is never mirrored here.
         */
        public fun placeRelativeWithDefault(placeable: MeasuredPlaceable, x: Int, y: Int, function: Function1<FloatParamSink, Unit>? = DefaultStyle.noOpCallback) {
            applyLayer(placeable)
            val pos = ClickGuard.pack(x, y)
            placeable.placeAt(PackedPoint.plus(pos, placeable.alignmentOffset), 0.0f, function)
        }

    }

}
