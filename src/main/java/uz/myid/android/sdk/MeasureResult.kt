/*
 * Carries a measured width and height with their alignment lines. countsByKey exposes that same
 * map, callback is always null, and reset passes state.placementScope to onPlaced.
 */
package uz.myid.android.sdk

class MeasureResult(
    override val width: Int,
    override val height: Int,
    val alignmentLines: Map<AlignmentKey, Int>,
    val onPlaced: (FragmentLayoutInfo) -> Unit,
    val state: LayoutState,
) : CanvasMeasure {
    override val countsByKey: Map<AlignmentKey, Int>
        get() = alignmentLines
    override val callback: ((Any) -> Unit)? = null

    override fun reset(){
        onPlaced(state.placementScope)
    }
}
