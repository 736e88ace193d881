package uz.myid.android.sdk

import retrofit2.http.POST
import uz.gallenex.feature.main.data.model.P2PNewNotification
import uz.gallenex.retail.ui.main.fragments.cards.model.CardPan
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.Pan

/** The transfers flow's bank calls (one Retrofit service): the card-owner lookup and the transfer popups. */
interface TransfersApi : TransfersRestApi, PopupNotificationApi

/** Looks up who owns a card number: the recipient check of a transfer. */
interface TransfersRestApi {
    @POST("services/mbms/api/v1/p2p/card-owner")
    suspend fun getCardOwner(@Body request: CardOwnerRequest): Result<CardOwnerResponse>
}

/** The card-owner lookup's request: the same body as the card-owner check (the card on both sides). */
typealias CardOwnerRequest = CheckCardOwnerRequest

typealias CardOwnerAccount = CardPan

typealias CardOwnerIdentifier = Pan

/** What the bank knows of a card's owner; any field may be missing. */
data class CardOwnerResponse(
    @field:SerializedName("cardId") val cardId: String?,
    @field:SerializedName("holder") val holder: String?,
    @field:SerializedName("pan") val pan: String?,
    @field:SerializedName("bank") val bank: String?,
    @field:SerializedName("processing") val processing: String?,
    @field:SerializedName("cardType") val cardType: String?,
    @field:SerializedName("services") val services: List<String>?,
)

/** A transfer recipient's card as the lookup found it. */
data class CardRecipientInfo(
    val cardId: String,
    val card: String,
    val holder: String,
    val pan: String,
    val bank: String,
    val processing: String,
    val cardType: String,
    val services: List<String>,
)

/** The transfers flow's recipient lookup. */
interface CardRecipientRepository {
    suspend fun getInfo(card: String): Result<CardRecipientInfo>
}

object RecipientChecks {
    /** A card number (16 digits, spaces aside) rather than a phone or an account. */
    fun isCard(value: String): Boolean = value.filterNot { it == ' ' }.let { it.length == 16 && it.all(Char::isDigit) }
}

/** The transfers flow's popups (the "new P2P" notification) and their viewed marks. */
interface TransfersRepository {
    suspend fun getP2PNewNotifications(action: String): Result2<P2PNotificationsResponse>

    suspend fun markNotificationAsViewed(request: NotificationViewedRequest): Result2<Any>
}

/** A popup the bank shows the user (its name, image and limit parameters). */
typealias PopupNotificationData = P2PNewNotification

typealias P2PNotificationsResponse = PopupNotificationData

/** Marks the user's popup of this name as seen. */
data class MarkPopupViewedRequest(
    @field:SerializedName("username") val username: String?,
    @field:SerializedName("popupName") val popupName: String,
)

typealias NotificationViewedRequest = MarkPopupViewedRequest
