/*
 * Mutable per-child layout data: weight defaults to zero, fill to true, and alignment and flow
 * info to null.
 */
package uz.myid.android.sdk

public data class RowColumnParentData(var weight: Float = 0.0f, var fill: Boolean = true, var crossAxisAlignment: CrossAlignment? = null, var flowLayoutData: FlowLayoutInfo? = null)
