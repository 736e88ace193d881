/*
 * Immutable value for one slider step: its position, an optional period, and two texts.
 */
package uz.myid.android.sdk

data class AmountStepSliderValueModel(
    val id: Int,
    val sliderPosition: Float,
    val period: Int?,
    val label: StateValue,
    val displayText: StateValue,
)
