/*
 * Serializable card model for a card response, where the SerialName keeps the serialized type name
 * fixed whatever the Kotlin class is called.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, id, balance, maskedPan, token and colors have no defaults and must be present,
 * while every other field may be absent and becomes null.
 */
@Serializable
@SerialName("uz.gallenex.feature.main.data.datasource.rest.cards.response.CardResponse")
class CardResponse2(
    val id: Long,
    val name: String? = null,
    val balance: Long,
    val username: String? = null,
    val expireDate: String? = null,
    val active: Boolean? = null,
    val isDefaultCard: Boolean? = null,
    val isVirtual: Boolean? = null,
    val currency: String? = null,
    val cardIssuingBank: String? = null,
    val cardBrand: String? = null,
    val maskedPan: String,
    val token: String,
    val colors: List<String>,
    val productType: String? = null,
)
