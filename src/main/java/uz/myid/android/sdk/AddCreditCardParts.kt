package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.CardReciepent

/*
 * What AddCreditCardFragment (the credit's add-card screen), its view model CreditViewModel and its event handler
 * SetUpObserversCoroutine3 call and no file holds, written from their calls.
 */

/** The add-card screen's state; the screen's observers read nothing of it. */
class CheckState

/** The owner of a checked card was found. */
class CardRecipientLoaded(val recipient: CardReciepent) : RegistrationMarker

/** The add-card screen's amount field: the bounds Continue checks, and the error it shows. */
class CreditAmountInput @JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null) :
    androidx.appcompat.widget.AppCompatEditText(context, attrs) {
    var minLimit: Int = 0
    var maxLimit: Int = Int.MAX_VALUE

    fun showAmountError(text: String) {
        error = text
    }
}

/** The card list dialog's listener: the card the client picked. */
class CardListDialog private constructor() {
    interface Listener {
        fun onCardSelected(card: uz.gallenex.retail.ui.main.fragments.cards.model.Card)
    }
}

/** The card error dialog's listener: its button clears the form. */
class CardErrorDialog private constructor() {
    interface Listener {
        fun clearForm()
    }
}

/** The listener of the credit's result dialog (ResultDialogFragment, which hands its dismissal to its parent). */
class CreditResultDialog private constructor() {
    interface Listener : ResultDialogFragment.ResultDialogListener
}

/** Draws the add-card state for the card list; the state holds nothing it reads. */
class CardsListObserver : ModelObserver

/** A text watcher that runs [onChanged] after each change. */
class AfterTextChangedWatcher(private val onChanged: (android.text.Editable?) -> Unit) : android.text.TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: android.text.Editable?) = onChanged(s)
}

/** Runs [onClick] on the view's taps (one at a time, as setOnSafeClickListener does). */
fun bindViewClick(view: android.view.View, onClick: (android.view.View) -> Unit) = view.setOnSafeClickListener(onClick)

/** The digits of an amount's text as a number (0 when there are none). */
fun String.intValueOfString(): Int = filter { it.isDigit() }.toIntOrNull() ?: 0

/** The card expiry watcher with a plain callback: [onChange] runs on each change and on dismissal. */
fun PanUtils.attachCardWatcher(editText: android.widget.EditText, onChange: () -> Unit, expiryStep: CardStep) =
    attachCardWatcher(editText, object : SheetCallback {
        override fun onSelected(id: String) = onChange()
        override fun onDismiss() = onChange()
    }, expiryStep)

/** The flow and screen of the credit's add-card events. */
internal class CreditAddCardParams(private val flow: String?, private val screenFrom: String?, private val error: String?) :
    (MessageSink) -> Unit {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(flow, "flow")
        sink.setNamedValue(screenFrom, "screen_from")
        error?.let { sink.setNamedValue(it, "expected_error") }
    }
}

/** The amount was outside its bounds on Continue. */
class FillingPriceInputEvent(flow: String?, screenFrom: String?) : AnalyticsEvent2("credit_add_card_amount_filling", "Credit") {
    override val params: (MessageSink) -> Unit = CreditAddCardParams(flow, screenFrom, null)
}

/** "Add" on the credit's add-card screen. */
class ProceedToNewCardEnteredClickEvent(flow: String?, screenFrom: String?) :
    AnalyticsEvent2("credit_add_card_proceed_click", "Credit") {
    override val params: (MessageSink) -> Unit = CreditAddCardParams(flow, screenFrom, null)
}

/** "Cancel" on the credit's add-card screen. */
class CancelNewCardEnteredClickEvent(flow: String?) : AnalyticsEvent2("credit_add_card_cancel_click", "Credit") {
    override val params: (MessageSink) -> Unit = CreditAddCardParams(flow, null, null)
}

/** The credit's add-card screen was shown. */
class CreditAddCardScreenViewEvent(screenFrom: String?) : AnalyticsEvent2("credit_add_card_view", "Credit") {
    override val params: (MessageSink) -> Unit = CreditAddCardParams(null, screenFrom, null)
}

/** The credit add-card handler's error sheet: the result sheet (its companion's newInstance(visibility, message)). */
typealias BottomSheetFragment = ResultBottomSheet

/** The add-card screen's idle event: nothing to do. */
object Idle : RegistrationMarker

/** The add-card check asks for the card's SMS code. */
object OpenOtpDialog : RegistrationMarker
