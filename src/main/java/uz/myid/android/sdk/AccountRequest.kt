/*
 * Serializable payload describing an account by its params, a type label and an integer currency
 * code.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.transfer.data.rest.request.Account")
class AccountRequest(
    @SerialName("params")
    val params: AccountParams,
    @SerialName("type")
    val type: String,
    @SerialName("currency")
    val currency: Int,
) {

    /**
     * Callers who omit type get the literal TOKEN.
     */
    constructor(params: AccountParams, currency: Int) : this(params, "TOKEN", currency)
}
