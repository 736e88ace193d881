/*
 * Balance reply for one card, decoded with kotlinx.serialization.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key tokenOrPan fills token, and every field defaults to null, so keys absent from the
 * payload decode as null without error.
 */
@Serializable
@SerialName("uz.gallenex.common.card.manager.data.api.CardBalanceResponse")
internal data class CardBalanceResponse(
    @SerialName("tokenOrPan")
    val token: String? = null,
    val balance: Long? = null,
    val active: Boolean? = null,
    val statusCode: String? = null,
    val currencyCode: Int? = null,
    val phoneNumber: String? = null,
    val status: String? = null,
    val errorMessage: String? = null,
    val accounts: List<BalanceLimitDto>? = null,
)
