/*
 * Groups a nullable amount, sender and recipient parameters, and a rate string.
 */
package uz.myid.android.sdk

data class CalcDTO(
    val amount: Double?,
    val sender: CalcSenderParams?,
    val recipient: CalcSenderParams?,
    val rate: String?
)
