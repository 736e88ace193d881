/*
 * Serializable payment-receiver payload under an explicit serial name; the JSON keys ACCOUNT and
 * EXT_ID map to nullable strings.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.amirsoy.payment.data.datasource.rest.response.pay.PayReceiverDataResponse")
class PayReceiverDataResponse(
    @SerialName("ACCOUNT")
    val account: String?,
    @SerialName("EXT_ID")
    val extId: String?
)
