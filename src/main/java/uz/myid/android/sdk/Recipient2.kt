/*
 * Serializable transfer recipient record in which every field defaults to null. A field missing
 * from the input therefore decodes as null instead of failing.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.transfer.data.rest.response.Recipient")
data class Recipient(
    val name: String? = null,
    val fio: String? = null,
    val amount: Long? = null,
    val commission: Double? = null,
    val commissionAmount: Long? = null,
    val currency: Int? = null,
    val data: ReceiverBankInfo? = null
)
