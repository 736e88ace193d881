/*
 * Immutable pair of a ca flag and an optional maxIntermediateCas limit.
 */
package uz.myid.android.sdk

data class BasicConstraints(
    val ca: Boolean,
    val maxIntermediateCas: Long?,
)
