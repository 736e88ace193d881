/*
 * Wraps a mutable ArrayList of LivenessImage entries in one value.
 */
package uz.gallenex.retail.ui.auth.liveness.model

data class LivenessData(val images : ArrayList<LivenessImage>)
