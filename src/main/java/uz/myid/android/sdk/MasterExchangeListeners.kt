package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeFragment

/** A screen part drawn from a state of type [T]; as a [ModelObserver] it draws through [bind]. */
interface TypedModelBinder<in T> : ModelObserver {
    fun bind(model: T)

    @Suppress("UNCHECKED_CAST")
    override fun render(model: Any) = bind(model as T)
}

/** The parts a screen's state is handed to, in the order they were added. */
open class ObserverListBase<T> {
    val listeners: ArrayList<ModelObserver> = ArrayList()
}

/** One side of the exchange as the screen shows it: the card or wallet and its balance in minor units. */
data class PayableAmount(val payable: Payable, val amount: Long) {
    val currency: Currency get() = payable.amount.currency
}

/** The exchange screen's card art: the brand icon of a card. */
typealias CardIconMapper = CardIconVisitor

/** Logs a state that should not occur, under [tag]; nothing is thrown. */
object ErrorReporter {
    fun report(tag: Any) {
        Logger.composite.logErrorThrowable(IllegalStateException("unexpected state: $tag"))
    }
}

/** The tag of the exchange screen's missing conversion amount. */
object ErrorTag {
    override fun toString(): String = "exchange.conversionAmount"
}

/** A list of one item layout: [inflate] makes a row's binding, [bind] fills it with the item at a position. */
class InfoAdapter(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding,
    private val bind: (ViewBinding, Int, Any?) -> Unit,
) : RecyclerView.Adapter<InfoAdapter.Holder>() {

    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<Any?> = emptyList()

    fun setItems(items: List<Any?>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = bind(holder.binding, position, items[position])
}

/** Puts an [InfoAdapter] of [inflate]'s rows, filled by [bind], on this list. */
@Suppress("UNCHECKED_CAST")
fun <B : ViewBinding, T> RecyclerView.setupAdapter(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
    bind: (B, Int, T) -> Unit,
): InfoAdapter = InfoAdapter(inflate) { binding, position, item -> bind(binding as B, position, item as T) }.also { adapter = it }

/** Draws each state with [state] and handles each side effect with [sideEffect] while [lifecycleOwner] is started. */
fun <S : Any, E : Any> StateContainerOwner<S, E>.collectSideEffect(
    lifecycleOwner: LifecycleOwner,
    state: suspend (S) -> Unit,
    sideEffect: suspend (E) -> Unit,
) = observe(lifecycleOwner, state, sideEffect)

/** Shows the button as busy: disabled and without its label until [unlockProgressDialog]. */
fun TextView.lockWithProgressDialog(onLocked: () -> Unit) {
    isEnabled = false
    text = ""
    onLocked()
}

/** Ends [lockWithProgressDialog]: the button is enabled again with [label]. */
fun TextView.unlockProgressDialog(label: String) {
    isEnabled = true
    text = label
}

/** Reads the typed amount (spaces and a comma decimal allowed); an empty or unreadable text is zero. */
class AmountTextWatcher(
    private val editText: EditText,
    private val onAmount: (Double) -> Unit,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty().replace(" ", "").replace("\u2008", "").replace(',', '.')
        onAmount(text.toDoubleOrNull() ?: 0.0)
    }
}

/** Picks the exchange currency from the dropdown: the view model recalculates and the flag follows. */
class CurrencyItemClickListener(
    private val id: Int,
    private val fragment: MasterExchangeFragment,
    private val currencies: List<Currency>,
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, itemId: Long) {
        val currency = currencies.getOrNull(position) ?: return
        fragment.viewModel.setCurrency(currency)
        fragment.binding.imageViewMagnet2.setImageDrawable(fragment.getCurrencyFlag(currency))
    }
}

/** Click dispatcher of the shrunk build; case 21: the exchange screen's receiver card opens the card picker. */
class ClickHandler7(private val target: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            21 -> (target as MasterExchangeFragment).viewModel.launchReceiverCardSelector()
            28 -> (target as ThemeSettingsFragment).navigateBack()
        }
    }
}

/** Click dispatcher of the shrunk build; case 8: the exchange screen's swap button swaps the sides. */
class RetryClickListener(private val target: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            8 -> (target as MasterExchangeFragment).viewModel.swap()
        }
    }
}

/** Click dispatcher of the shrunk build; case 22: the exchange screen's swap button swaps the sides; case 14: the notification sheet's close. */
class ActionClickListener3(private val target: Any, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            14 -> (target as InfoDialogFragment).dismiss()
            22 -> (target as MasterExchangeFragment).viewModel.swap()
        }
    }
}

/** Focus dispatcher of the shrunk build; case 9: the exchange amount puts the cursor after the typed amount. */
class FocusChangeListener(private val target: Any, private val id: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (id) {
            9 -> if (hasFocus) {
                val field = (target as MasterExchangeFragment).binding.editTextAmount
                field.setSelection(field.text.length)
            }
        }
    }
}

/** The text a [UiText2] stands for, in [context]'s language. */
object TextResolver {
    fun resolve(context: android.content.Context, text: UiText2): String = when (text) {
        is UiText2.PlainText -> text.value
        is UiText2.ResText -> text.formatArgs?.let { context.getString(text.resId, *it.toTypedArray()) } ?: context.getString(text.resId)
    }

    /** The text a [UiText] stands for, in [context]'s language. */
    fun textOf(context: android.content.Context, text: UiText): String = when (text) {
        is UiText.Text -> text.text.text
        is UiText.Res -> context.getString(text.res, *text.args.toTypedArray())
    }
}
