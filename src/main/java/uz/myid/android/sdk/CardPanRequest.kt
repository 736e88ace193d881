/*
 * A serializable request body that carries card number params, a type tag and a numeric currency,
 * under the given serial names.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.add.card.data.datasource.rest.request.CardPanRequest")
internal class CardPanRequest(
    @SerialName("params")
    val params: CardNumberParams,
    @SerialName("type")
    val type: String,
    @SerialName("currency")
    val currency: Int,
) {
    /**
     * Callers pass only the params; type is fixed to "PAN" and currency to the companion constant.
     */
    constructor(params: CardNumberParams) : this(
        params,
        "PAN",
        CURRENCY,
    )

    companion object {
        private const val CURRENCY = 860
    }
}
