package uz.myid.android.sdk

import feature.crossconversion.impl.model.response.CalcResponse
import feature.crossconversion.impl.model.response.CalcSenderResponse
import feature.crossconversion.impl.model.response.ConvertResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import uz.gallenex.legacy.core.model.response.BaseResponse

/** The bank's conversion endpoints between the user's own cards and wallets (paths not given by the code). */
internal interface CrossConvertApi {
    @POST("api/v1/cross-conversion/calc")
    suspend fun calc(@Body request: CalcRequest2): Response<BaseResponse<CalcResponse>>

    @POST("api/v1/cross-conversion/convert")
    suspend fun convert(@Body request: ConvertRequest): Response<BaseResponse<ConvertResponse>>
}

/** What CrossConvertRepositoryImpl does: a quote for a pair, and the conversion itself. */
internal interface CrossConvertRepositoryContract {
    suspend fun calc(req: CalcRequest2): Result<CalcResponse>
    suspend fun convert(req: ConvertRequest): Result<ConvertResponse>
}

/** One side of a calc request: the same account, kind and currency a conversion sends. */
typealias CalcLeg = ConvertParty

/** The calc answer as the conversion screen reads it: the converted amount and each side's commission terms. */
internal data class CalcDto(
    val amount: Double?,
    val senderCommission: CalcSenderResponse?,
    val receiverCommission: CalcSenderResponse?,
)

/** The calc use case as the conversion view model calls it. */
internal interface CalcApi {
    suspend operator fun invoke(request: CalcRequest2): Result<CalcDto>
}

/** Maps the calc answer to the amount and the two sides' commission terms. */
internal class CalcResponseMapper {
    fun mapFromResponse(response: CalcResponse): CalcDto = CalcDto(
        amount = response.amount,
        senderCommission = response.sender,
        receiverCommission = response.recipient,
    )
}

/** Maps the server's conversion answer to what the cheque screen is given. */
internal class ConvertResponseMapper {
    fun mapApiToEntity(response: ConvertResponse): ConvertResult = ConvertResult(
        success = response.success,
        amount = response.amount,
        agentTranId = response.agentTranId,
        sender = response.sender?.let { ConvertResultParty(it.name, it.amount, it.commission, it.currency) },
        recipient = response.recipient?.let { ConvertResultParty(it.name, it.amount, it.commission, it.currency) },
    )
}
