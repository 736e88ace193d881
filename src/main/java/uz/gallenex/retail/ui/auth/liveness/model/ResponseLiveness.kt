/*
 * Pairs a liveness data payload with its status as one response value.
 */
package uz.gallenex.retail.ui.auth.liveness.model

data class ResponseLiveness(
	val data: LivenessData,
	val status: LivenessStatus
)
