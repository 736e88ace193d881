package uz.myid.android.sdk

import kotlinx.serialization.Serializable

/**
 * The transfers tab's card owner lookup (TransactionsMainRepositoryImpl). The path is not known
 * from the callers; it sits beside TransferApi's mbms paths.
 */
interface TransactionsRestApi {

    @POST("services/mbms/api/card-info")
    suspend fun getCardInfo(@Body model: CardInfoRequest): Result<CardInfoResponse>
}

/** RetrofitServiceProvider2's name for the same service. */
typealias TransactionsMainApi = TransactionsRestApi

/** One side of a card info request: the card number and, for some BINs, the currency code. */
@Serializable
class CardNumberParams(
    val number: String,
    val mb: Int? = null
)

/** The card owner that the transfers tab shows for a typed card number. */
data class CardOwnerInfo(
    val cardNumber: String,
    val fullName: String
)
