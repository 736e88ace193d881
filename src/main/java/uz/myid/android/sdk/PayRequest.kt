/*
 * Serializable payment request between two parties. The secondary constructor builds both parties
 * from PartyInput and takes the request currency from the sender.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

@Serializable
data class PayRequest(
    val agentTranId: String,
    val from: PaymentParty,
    val to: PaymentParty,
    val amount: Double,
    val currency: Int?,
) {
    /**
     * Both parties receive the sender's currency as their fallback, so the receiver's own currency
     * field is not used here.
     */
    constructor(agentTranId: String, from: PartyInput, to: PartyInput, amount: Double) : this(
        agentTranId,
        from.partyOf(from.currency),
        to.partyOf(from.currency),
        amount,
        from.currency,
    )

    companion object {
        // Copies the input fields. The details currency is set only when the PAN is null or blank,
        // e.g. a fallback of 5 and an empty PAN give "5", while any PAN gives null.
        // applicationType holds the input's own currency.
        private fun PartyInput.partyOf(fallbackCurrency: Int): PaymentParty {
            return PaymentParty(
                details =
                    PartyDetails(
                        balance = this.balance,
                        pan = this.pan,
                        expiredAt = this.expiredAt,
                        bankId = this.bankId,
                        phone = this.phone,
                        currency = if ((this.pan ?: "").isBlank()) fallbackCurrency.toString() else null,
                    ),
                type = this.type,
                applicationType = this.currency,
                accountId = this.accountId,
            )
        }
    }
}
