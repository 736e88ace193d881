package uz.myid.android.sdk

/*
 * Written from MyCardsViewModel's calls (no file holds them): the card list's state, the base that
 * runs its intents (BaseViewModel3 is the international transfers' executor, of other arguments),
 * and the results it hands on: "add a new card", "confirm the selection", the card chosen.
 */

/** The card list: loading, or the cards loaded (an empty list when the user has none). */
sealed interface MyCardsState {
    data object Loading : MyCardsState

    class Loaded(val cards: List<MyCardListItem>) : MyCardsState
}

/** The executor base of the card list: intents in, the state set and one-time effects sent. */
abstract class MyCardsViewModelBase : StoreExecutor<AddCardAction, Any, AddCardScreenEvent, MyCardsState>() {

    abstract fun processUserIntent(intent: AddCardAction)

    override fun handleIntent(intent: AddCardAction) = processUserIntent(intent)

    protected fun setState(state: () -> MyCardsState) = sendEvent(state())

    protected fun sendEffect(effect: () -> AddCardScreenEvent) = sendEffect(effect())
}

/** The "add a new card" result (the view model passes it as a value, under the name of its type). */
val MyCardsAddNewCardResult: AddNewCardNavResult = object : AddNewCardNavResult {}

/** The "selection confirmed" result (the view model passes it as a value, under the name of its type). */
val MyCardsSelectCardResult: SelectCardResultData = object : SelectCardResultData {}

/** The card chosen from the list, handed on as the card to open. */
class MyCardWrapper(val card: MyCardListItem) : CardWrapper

fun CardWrapper(card: MyCardListItem): CardWrapper = MyCardWrapper(card)

/** Month and year of a card's expiry ("MMyy"), under the name that the card select mapper calls. */
object DateFormatUtils {
    fun formatMonthYear(date: java.util.Date): String? = date.formatMonthYear()
}

/** A list item of a card under the names that the card select mapper gives its fields. */
fun MyCardListItem(
    id: String,
    balanceSum: Number?,
    balanceCurrency: uz.gallenex.resource.text.Text?,
    cardName: uz.gallenex.resource.text.Text?,
    cardNumber: String,
    cardType: CardType?,
    paymentSystemIcon: Int?,
    paymentSystemLogo: Int?,
    validTill: String?,
    cardToken: Any,
    cardNum: String,
): MyCardListItem = MyCardListItem(
    currency = balanceCurrency, cardType = cardType, balance = balanceSum, logoRes = paymentSystemLogo,
    maskedPan = cardNumber, iconRes = paymentSystemIcon, id = id, listId = cardToken, name = cardName,
    expireDate = validTill, token = cardNum,
)
