package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The ski payment answer's sender (written from its uses): the sum taken, its commission and the sender's name. */
@Serializable
@SerialName("uz.gallenex.feature.amirsoy.payment.data.datasource.rest.response.pay.PaySenderResponse")
class PaySenderResponse(
    val amount: Long?,
    val commissionAmount: Long?,
    val name: String?,
)
