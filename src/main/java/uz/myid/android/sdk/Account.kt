package uz.myid.android.sdk

/**
 * One side of a P2P transfer as the bank's transfer and commission calls take it: the card or
 * account ([cardParams]), how it is addressed ([cardIdentifierType]: by token, pan or account), its
 * currency code and, for the sender, whether the commission-free allowance is used.
 */
data class Account(
    @field:SerializedName("params") val cardParams: CardParam,
    @field:SerializedName("type") val cardIdentifierType: CardIdentifierType,
    @field:SerializedName("currency") val currency: Int?,
    @field:SerializedName("commissionFree") val amountCommissionFree: Boolean? = null,
) {
    /** A side that never uses the commission-free allowance (the cashback top-up's form). */
    constructor(cardParam: CardParam, type: CardIdentifierType, currency: Int?) :
        this(cardParam, type, currency, null)
}
