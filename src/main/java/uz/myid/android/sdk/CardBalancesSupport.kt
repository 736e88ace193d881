package uz.myid.android.sdk

import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.ViewCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import uz.anormobile.retail.R

/** The views of bottomsheet_card_balances, the card's balances sheet (CardBalancesSheet). */
class BottomsheetCardBalancesBinding(val root: View) {
    val textTitle: TextView = ViewCompat.requireViewById(root, R.id.text_title)
    val textSubtitle: TextView = ViewCompat.requireViewById(root, R.id.text_subtitle)
    val layoutBalances: android.widget.LinearLayout = ViewCompat.requireViewById(root, R.id.layout_balances)
    val buttonConfirm: View = ViewCompat.requireViewById(root, R.id.button_confirm)

    companion object {
        fun bind(view: View) = BottomsheetCardBalancesBinding(view)
    }
}

/** A balance row's parts under the names the balances sheet uses. */
val RadioItemBinding.imageViewBalance: ImageView get() = iconView
val RadioItemBinding.radioBalance: RadioButton get() = radioButton
val RadioItemBinding.textViewBalance: TextView get() = textView

/** Keeps a balance row's radio checked while its currency is the chosen one. */
fun BalanceUpdate(
    chosen: MutableStateFlow<String>,
    currency: String,
    row: RadioItemBinding,
): suspend CoroutineScope.() -> Unit = {
    chosen.collect { row.radioBalance.isChecked = it == currency }
}

/** The balances sheet's currency was confirmed. */
class BalanceEvent(card: String, flow: String, currency: String) :
    AnalyticsEvent2(4, name = "cards_balance_confirm", screenName = "Cards") {
    override val params: MessageSink.() -> Unit = {
        setNamedValue(card, "card")
        setNamedValue(flow, "flow")
        setNamedValue(currency, "currency")
    }
}

/** A currency row of the balances sheet was tapped. */
class BalanceCurrencyEvent(card: String, currency: String, flow: String) :
    AnalyticsEvent2(4, name = "cards_balance_currency", screenName = "Cards") {
    override val params: MessageSink.() -> Unit = {
        setNamedValue(card, "card")
        setNamedValue(currency, "currency")
        setNamedValue(flow, "flow")
    }
}

fun AppContainer.Companion.instance(): AppContainer = getContainer()

fun AppContainer.eventTracker(): AnalyticsManager = eventTracker

/** An amount with [digits] fraction digits and its currency, for example "1 500.00 USD". */
fun Double.formatAmount(digits: Int, currency: String): SpannableString =
    AmountFormatter.formatAmountWithDigits(this, digits, currency)

/** The views of dialog_info_card_pin, the note on setting a card's PIN (PinInfoDialogFragment). */
class DialogInfoCardPinBinding(val root: View) {
    val infoText: TextView = ViewCompat.requireViewById(root, R.id.info_text)
    val actionButton: View = ViewCompat.requireViewById(root, R.id.action_button)

    companion object {
        fun inflate(inflater: android.view.LayoutInflater, parent: android.view.ViewGroup?, attachToParent: Boolean) =
            DialogInfoCardPinBinding(inflater.inflate(R.layout.dialog_info_card_pin, parent, attachToParent))
    }
}
