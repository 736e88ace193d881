/*
 * Holds a nullable currency number and a nullable maximum limit amount.
 */
package uz.myid.android.sdk

internal data class CalcSender(
    val currency: Int?,
    val limitMaxAmount: Double?,
)
