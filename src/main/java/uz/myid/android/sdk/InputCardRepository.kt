package uz.myid.android.sdk

import android.content.Context
import java.util.UUID
import uz.gallenex.retail.ui.main.fragments.cards.model.CardPan
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerModel
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.Pan
import retrofit2.http.GET
import retrofit2.http.Query

// The money-send input screen's saved receivers (ReceiversPagingSource loads them page by page).

/** The bank's list of the user's saved money-send receivers. */
interface InputCardApi {
    @GET("/services/moneysend/api/v1/receivers")
    suspend fun getReceivers(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("isFavourite") isFavourite: Boolean?,
    ): ReceiversPage
}

/** One page of receivers in the bank's envelope. */
class ReceiversPage(
    @SerializedName("success") val isSuccess: Boolean = false,
    @SerializedName("data") val data: List<SavedReceiver> = emptyList(),
)

/** A saved receiver as the server sends it. */
class SavedReceiver(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("username") val username: String? = null,
    @SerializedName("recipientFullName") val fullName: String? = null,
    @SerializedName("recipientCardPan") val cardPan: String? = null,
    @SerializedName("recipientCardMaskedPan") val cardMaskedPan: String? = null,
) {
    fun toRecipientDetail() = RecipientDetail(
        id,
        username.orEmpty(),
        fullName.orEmpty(),
        cardPan.orEmpty(),
        cardMaskedPan ?: PanUtils.maskPanFirst6Last4(cardPan.orEmpty()),
    )
}

/** Loads the saved receivers; a failed call comes back as an error result, not thrown. */
class InputCardRepository(
    private val api: InputCardApi,
    private val context: Context,
    private val p2pApi: P2PApiService,
) {
    /** The owner of a typed card number, through the card-to-card owner check (a fresh request id each time). */
    suspend fun checkCardOwner(cardNumber: String): AsyncResult<DefaultResponse<CheckCardOwnerModel>> =
        try {
            val pan = CardPan(Pan(ccy = if (PanUtils.isPrefix5477(cardNumber)) 860 else null, pan = cardNumber))
            val response = p2pApi.checkCardOwner(
                CheckCardOwnerRequest(UUID.randomUUID().toString() + "_" + System.currentTimeMillis(), pan, pan),
            )
            val body = response.body()
            if (response.isSuccessful && body != null) Success(body) else ApiCommonError(response.message(), response.code().toString())
        } catch (e: Exception) {
            AsyncResult.fromException(context, e)
        }

    suspend fun getReceivers(page: Int, pageSize: Int, isFavourite: Boolean?): AsyncResult<ReceiversPage> =
        try {
            Success(api.getReceivers(page, pageSize, isFavourite))
        } catch (e: Exception) {
            AsyncResult.fromException(context, e)
        }
}
