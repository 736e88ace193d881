/*
 * Contract for measuring flow-layout children into lines and then placing them. The helpers
 * mainAxisSizeOf, crossAxisSizeOf and createConstraints let callers work in main and cross axis
 * terms whatever the orientation, and createConstraints returns its constraints encoded in a Long.
 */
package uz.myid.android.sdk

interface FlowMeasurePolicy {
    fun measureFlow(
        measurables: Array<MeasuredPlaceable>,
        flowScope: LayoutMeasureScope,
        mainAxisSpacing: Int,
        rowMainAxisSizes: IntArray,
        crossAxisSpacing: Int,
        contentCrossAxisSize: Int,
        crossAxisOffset: IntArray?,
        constraintMinMainAxis: Int,
        containerConstraints: Int,
        maxLines: Int
    ): CanvasMeasure

    fun placeChildren(
        crossAxisContainerSize: Int,
        measureResult: IntArray,
        crossAxisPadding: IntArray,
        flowScope: LayoutMeasureScope
    )

    fun mainAxisSizeOf(placeable: MeasuredPlaceable): Int
    fun crossAxisSizeOf(placeable: MeasuredPlaceable): Int

    fun createConstraints(
        mainAxisMin: Int,
        mainAxisMax: Int,
        crossAxisMax: Int,
        fillCrossAxis: Boolean
    ): Long
}
