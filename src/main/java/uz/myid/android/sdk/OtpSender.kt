/*
 * Immutable payment details: amount, currency, optional card fields, type and name.
 */
package uz.myid.android.sdk

data class OtpSender(
    val amount: Long,
    val currency: String,
    val tokenOrAccount: String?,
    val bin: String?,
    val maskedPan: String?,
    val type: String,
    val name: String,
)
