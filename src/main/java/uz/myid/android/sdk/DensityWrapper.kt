/*
 * Implements MeasureScope by forwarding density, font scale, most unit conversions, layout
 * direction and layout creation to a NodeCoordinator. It converts between dp and px inline from
 * the coordinator's density. It also carries a mutable MeasureState and a measured flag.
 */
package uz.myid.android.sdk

class DensityWrapper(
    @JvmField val coordinator: NodeCoordinator,
    @JvmField var measureState: MeasureState
) : LayoutDirectionProvider, MeasureScope {

    override fun getDensity(): Float {
        return coordinator.getDensity()
    }

    override fun getLayoutDirection(): TextDirection3 {
        return coordinator.layoutNode.layoutDirection
    }

    override fun toSp(value: Float): Long {
        return coordinator.toSp(value)
    }

    override fun toDpFromInt(value: Int): Float {
        return coordinator.toDpFromInt(value)
    }

    override fun toDpFromSp(sp: Long): Float {
        return FontScaling.toDpFromSp(coordinator, sp)
    }

    /**
     * Starts false, and nothing in this class changes it.
     */
    @JvmField
    var measured: Boolean = false

    override fun layout(width: Int, height: Int, alignmentLines: Map<AlignmentLine, Int>, placementBlock: (MeasuredPlaceable.PlacementScope) -> Unit): CanvasMeasure {
        return coordinator.createLayout(width, height, alignmentLines, placementBlock)
    }

    /**
     * Reports false regardless of what getLayoutDirection returns.
     */
    override val isRtl: Boolean
        get() = false

    override fun toPxInt(dp: Float): Int {
        return InlineHelpers.roundToPx(dp, coordinator)
    }

    override fun toDpSize(size: Long): Long {
        return InlineHelpers.toDpSize(size, coordinator)
    }

    override fun toDpFromFloat(value: Float): Float {
        // Divides by density, so 48 px at density 2.0 gives 24 dp.
        return value / coordinator.getDensity()
    }

    override fun fontScale(): Float {
        return coordinator.fontScale()
    }

    override fun toPxFromFloat(value: Float): Float {
        // Multiplies by density, so 24 dp at density 2.0 gives 48 px.
        return coordinator.getDensity() * value
    }

    override fun toPxFromSp(sp: Long): Float {
        return InlineHelpers.toPxFromSp(sp, coordinator)
    }

    override fun toSize(size: Long): Long {
        return InlineHelpers.toSize(size, coordinator)
    }
}
