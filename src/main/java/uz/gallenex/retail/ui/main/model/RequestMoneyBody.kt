/*
 * Holds a card token, masked card number, owner, bin and amount as nullable strings under matching
 * serialized names.
 */
package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

/**
 * Every field defaults to null, so any subset may be given.
 */
class RequestMoneyBody(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("maskedPan")
    val maskedPan: String? = null,
    @SerializedName("owner")
    val owner: String? = null,
    @SerializedName("bin")
    val bin: String? = null,
    @SerializedName("amount")
    val amount: String? = null
)
