/*
 * Serializable request that pairs card number parameters with a type tag and a numeric currency.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.transactions.data.rest.request.FromToParam")
class CardParamsRequest(
    val params: CardNumberParams,
    val type: String,
    val currency: Int
) {
    /**
     * Convenience constructor that fixes the type to "PAN", so callers pass only the params and
     * the currency.
     */
    constructor(params: CardNumberParams, currency: Int) : this(
        params = params,
        type = "PAN",
        currency = currency
    )
}
