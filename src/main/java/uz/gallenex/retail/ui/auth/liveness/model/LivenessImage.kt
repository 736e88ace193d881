/*
 * Describes one image: nullable filename and status, plus non-null liveness and error.
 */
package uz.gallenex.retail.ui.auth.liveness.model

data class LivenessImage(
    val filename : String?,
    val status : Int?,
    val liveness: Liveness,
    val error: LivenessError
)
