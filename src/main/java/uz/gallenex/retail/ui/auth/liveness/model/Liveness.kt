/*
 * Pairs an Int prediction with a LivenessEstimation of probability and quality.
 */
package uz.gallenex.retail.ui.auth.liveness.model

data class Liveness(
    val prediction : Int,
    val estimations : LivenessEstimation
)
