/*
 * Holds an Int error_code with non-null desc and detail strings.
 */
package uz.gallenex.retail.ui.auth.liveness.model

data class LivenessError(
    val error_code: Int,
    val desc : String,
    val detail : String
)
