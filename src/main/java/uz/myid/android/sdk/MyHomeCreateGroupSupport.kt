package uz.myid.android.sdk

import kotlinx.serialization.json.JsonPrimitive
import uz.gallenex.feature.myhome.create.group.data.model.RecipientType
import uz.gallenex.feature.myhome.create.group.data.model.response.FavouritePaymentResponse
import uz.gallenex.resource.text.Text

// What the my-home create-group screen and its state (MyHomeCreateGroupState) name, under the names they use.

/** A section title row of the create-group list: its text in the given typography. */
data class ListTitleItem(
    val id: String,
    val text: Text,
    val typoStyle: TypographyStyle,
) : ListItemPayload {
    override val listId: Any get() = id
}

/** The added payment's list id, under the name the create-group state reads it by. */
val AddedPayment.paymentId: AddedPaymentListId get() = id

/** The group name typed so far. */
val GroupNameListItem.value: String get() = name

/** The list id of a saved payment's row (FavouritePayment): the payment's id. */
data class ListId(val value: Long)

/**
 * A saved payment's row of the create-group list, in the names FavouritePayment gives it: [bg] is
 * the masked card shown on the card background, [res] the local icon, [id2] the account line.
 */
fun PaymentAddListItem(
    id: ListId,
    intentId: Long,
    bg: String?,
    res: Int?,
    logoUrl: String?,
    name: Text,
    id2: Text.Plain?,
): PaymentAddListItem = PaymentAddListItem(
    title = name,
    listId = id,
    id = intentId,
    cardNumber = bg,
    subTitle = id2,
    iconRes = res,
    logoUrl = logoUrl,
)

/** What the create-group store tells its reducer (ScreenStateReducer3). */
sealed interface GroupMessage {
    data class AvailablePaymentsLoaded(val payments: List<FlowProvider>) : GroupMessage

    data class GroupNameChanged(val name: GroupNameListItem) : GroupMessage

    data class AddedPaymentsChanged(val payments: List<AddedPayment>) : GroupMessage

    data object LoadingStarted : GroupMessage

    data object LoadingFinished : GroupMessage

    data object GroupReset : GroupMessage

    data class CreatingGroupChanged(val isCreating: Boolean) : GroupMessage
}

/** A saved payment from the server; one of an unknown recipient type is not offered. */
fun FavouritePaymentResponse.toFavouritePayment(): FavouritePayment? {
    val type = recipientType?.let(RecipientType::getOrNull) ?: return null
    val allParams = params?.mapValues { (_, value) -> (value as? JsonPrimitive)?.content ?: value.toString() }
    return FavouritePayment(
        id = id,
        recipientType = type,
        recipientId = recipientId,
        name = name,
        logoFull = null,
        logoFromServer = null,
        cardNumberMasked = if (type == RecipientType.P2P) account else null,
        amount = amount,
        account = account,
        checkRequestParams = allParams,
        allParams = allParams,
    )
}

/** The create-group store's state, under the name that its confirmation handler (MyHomeConfirmationIntentHandler) takes it by. */
typealias MyHomePartialState = PaymentGroupState
