/*
 * Serializable model of a transaction check response. Every field is nullable and defaults to
 * null, so keys missing from the input decode as null. The JSON keys "id" and "getawayName" map to
 * transactionId and gatewayName, and the nested Item type describes the sender and receiver sides.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.payment.mobile.main.impl.data.rest.response.BmTranCheckResponse")
public class BmTranCheckResponse(
    @SerialName("id")
    val transactionId: Long? = null,
    val recipientShortName: String? = null,
    val sessionId: String? = null,
    val amount: Double? = null,
    val account: String? = null,
    val currency: Int? = null,
    val extId: String? = null,
    val requestTime: String? = null,
    val responseTime: String? = null,
    val responseText: String? = null,
    val success: Boolean? = null,
    val status: String? = null,
    @SerialName("getawayName")
    val gatewayName: String? = null,
    val sender: Item? = null,
    val receiver: Item? = null,
    val recipientLogoUrl: String? = null
) {
    public companion object {
    }

    /**
     * Describes one side of the transfer. Its amounts are strings while commission is a Double,
     * and any of them may be absent.
     */
    @Serializable
    @SerialName("uz.gallenex.feature.payment.mobile.main.impl.data.rest.response.BmTranCheckResponse.Item")
    public class Item(
        val name: String? = null,
        val amount: String? = null,
        val commissionAmount: String? = null,
        val commission: Double? = null,
        val currency: String? = null
    ) {
        public companion object {
        }
    }
}
