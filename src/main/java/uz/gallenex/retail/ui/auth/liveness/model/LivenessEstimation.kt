/*
 * Holds probability and quality as Double values, with no range enforced.
 */
package uz.gallenex.retail.ui.auth.liveness.model

data class LivenessEstimation(
    val probability : Double,
    val quality: Double
)
