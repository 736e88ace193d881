/*
 * Carries a measured size and its alignment lines, and on reset runs the stored placement block
 * against a placement scope taken from the owner's root layout.
 */
package uz.myid.android.sdk

 class LayoutResult(
    override val width: Int,
    override val height: Int,
    val alignmentLines: Map<AlignmentLineKey, Int>,
    val measureScope: LayoutHolder.Scope,
    val owner: LayoutHolder,
    val placement: (MeasuredPlaceable.PlacementScope) -> Unit
) : CanvasMeasure {
    /**
     * No callback is ever supplied.
     */
    override val callback: ((Any) -> Unit)? = null
    override val countsByKey: Map<AlignmentLineKey, Int>
        get() {
            return alignmentLines
        }

    override fun reset() {
        // The RTL placement scope is used only when the measure scope is RTL and the root layout
        // has one; otherwise the default placement scope is used.
        if (measureScope.isRtl() && owner.root.node.layout.rtlPlacement != null) {
            placement(owner.root.node.layout.rtlPlacement!!.placement)
        } else {
            placement(owner.root.node.layout.placement)
        }
    }
}
