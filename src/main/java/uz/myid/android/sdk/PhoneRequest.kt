/*
 * Serializable request carrying one phone number, with its serial name set explicitly by
 * @SerialName.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.international.transactions.data.rest.request.PaymentsCountAsiaPayRequest")
class PhoneRequest(
    val phone: String
)
