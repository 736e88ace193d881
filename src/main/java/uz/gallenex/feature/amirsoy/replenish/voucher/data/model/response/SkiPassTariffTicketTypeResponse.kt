package uz.gallenex.feature.amirsoy.replenish.voucher.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uz.myid.android.sdk.ApiResponse

/**
 * Written (in no file): a tariff's ticket type as the bank names it, with the fields that
 * SkiPassTariffMapper2 reads; its keys as SkiPassTariffAgeResponse names them.
 */
@Serializable
class SkiPassTariffTicketTypeResponse(
    @SerialName("name")
    val name: String?,
    @SerialName("poolNumber")
    val routeId: Long,
    @SerialName("ticketTypeNumber")
    val ticketTypeId: Long,
) : ApiResponse
