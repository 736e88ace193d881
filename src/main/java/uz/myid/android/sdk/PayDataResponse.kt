/*
 * Serializable payment response whose optional ticket journal number is null when the payload
 * omits it.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.amirsoy.payment.data.datasource.rest.response.pay.PayDataResponse")
class PayDataResponse(
    val ticketJournalNumber: kotlin.String? = null,
)
