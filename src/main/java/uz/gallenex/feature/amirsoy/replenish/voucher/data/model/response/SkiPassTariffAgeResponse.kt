/*
 * Serializable tariff age as received from the API. Its JSON keys are renamed to the app's fields:
 * personTypeNumber becomes ageId, poolNumber becomes routeId and ticketTypeNumber becomes
 * ticketTypeId.
 */
package uz.gallenex.feature.amirsoy.replenish.voucher.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uz.myid.android.sdk.ApiResponse

/**
 * Only cardPrice has a default, so a missing cardPrice key decodes as null. The name has no
 * default, so with default Json settings its key must be present, though its value may be null.
 */
@Serializable
class SkiPassTariffAgeResponse(
    @SerialName("name")
    val name: String?,
    @SerialName("personTypeNumber")
    val ageId: Long,
    @SerialName("price")
    val price: Long,
    @SerialName("cardPrice")
    val cardPrice: Long? = null,
    @SerialName("poolNumber")
    val routeId: Long,
    @SerialName("ticketTypeNumber")
    val ticketTypeId: Long,
) : ApiResponse
