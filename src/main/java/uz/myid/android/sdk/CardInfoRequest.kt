/*
 * A serializable card request. Its public constructor fixes amount at 0.0 and authorized at true,
 * so callers supply only the transaction id and the two card parameters.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.transactions.data.rest.request.CardInfoRequest")
class CardInfoRequest private constructor(
    val amount: Double,
    val agentTranId: String,
    val authorized: Boolean,
    val from: CardParamsRequest,
    val to: CardParamsRequest,
) {
    constructor(agentTranId: String, from: CardParamsRequest, to: CardParamsRequest) :
        this(0.0, agentTranId, true, from, to)
}
