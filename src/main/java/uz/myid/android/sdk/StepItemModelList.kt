/*
 * A data class that pairs step indicator models with an orientation. Equality compares both
 * fields.
 */
package uz.myid.android.sdk

data class StepItemModelList(
    val value: List<StepIndicatorModel>,
    val orientation: Orientation,
)
