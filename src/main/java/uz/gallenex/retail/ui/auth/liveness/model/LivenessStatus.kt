/*
 * Holds an Int code and a non-null message string, unvalidated.
 */
package uz.gallenex.retail.ui.auth.liveness.model

data class LivenessStatus(
    val code : Int,
    val message : String
)
