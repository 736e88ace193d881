/*
 * Layout contract: measure turns child measurables and constraints into a MeasureResult, while the
 * intrinsic methods report min or max width for a given height, or height for a given width.
 */
package uz.myid.android.sdk

interface MeasurePolicy {
    fun minIntrinsicWidth(scope: IntrinsicMeasureScope, measurables: List<*>, height: Int): Int

    fun minIntrinsicHeight(scope: IntrinsicMeasureScope, measurables: List<*>, width: Int): Int

    fun maxIntrinsicWidth(scope: IntrinsicMeasureScope, measurables: List<*>, height: Int): Int

    fun measure(scope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult

    fun maxIntrinsicHeight(scope: IntrinsicMeasureScope, measurables: List<*>, width: Int): Int
}
