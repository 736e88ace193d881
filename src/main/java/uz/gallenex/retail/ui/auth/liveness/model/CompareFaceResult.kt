/*
 * Carries a non-null pinpp string and a Float similarity score.
 */
package uz.gallenex.retail.ui.auth.liveness.model

data class CompareFaceResult(val pinpp : String, val similarity : Float)
