/*
 * Serializable payment response in which every field is nullable and defaults to null, so missing
 * keys decode without error. The top-level record holds identifiers, timing, amount, status and
 * success. Nested Item objects describe the sender and receiver, and Data holds rate, currency and
 * agent details.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The property ID keeps id as its serial key. All other properties use their own names as keys.
 */
@Serializable
@SerialName("uz.gallenex.feature.payment.mobile.main.impl.data.rest.response.PayResponse")
internal class PayResponse(
    @SerialName("id")
    public val ID: Long? = null,
    public val recipientShortName: String? = null,
    public val sessionId: String? = null,
    public val amount: Double? = null,
    public val account: String? = null,
    public val currency: Int? = null,
    public val extId: String? = null,
    public val requestTime: String? = null,
    public val responseTime: String? = null,
    public val responseText: String? = null,
    public val success: Boolean? = null,
    public val status: String? = null,
    public val getawayName: String? = null,
    public val sender: Item? = null,
    public val receiver: Item? = null,
    public val data: Data? = null,
    public val recipientLogoUrl: String? = null
) {

    /**
     * Sender or receiver details. Amounts and currency are strings here, unlike the Double amount
     * and Int currency of the outer record.
     */
    @Serializable
    @SerialName("uz.gallenex.feature.payment.mobile.main.impl.data.rest.response.PayResponse.Item")
    internal class Item(
        public val name: String? = null,
        public val amount: String? = null,
        public val commissionAmount: String? = null,
        public val commission: String? = null,
        public val currency: String? = null
    )

    /**
     * Extra payment details, each an optional string, including the rate and the recipient amount.
     */
    @Serializable
    @SerialName("uz.gallenex.feature.payment.mobile.main.impl.data.rest.response.PayResponse.Data")
    internal class Data(
        public val dummy: String? = null,
        public val rate: String? = null,
        public val recipientCcy: String? = null,
        public val senderCcy: String? = null,
        public val recipientAmount: String? = null,
        public val agentTranId: String? = null,
        public val phoneNumber: String? = null
    )
}
