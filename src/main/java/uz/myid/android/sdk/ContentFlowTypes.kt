package uz.myid.android.sdk

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import uz.gallenex.feature.installment.issue.stage.args.InstallmentIssueStageArgs
import uz.gallenex.resource.text.Text

// Types that CardSessionHolder, CardSource, ChannelFactory, ChunkSpec, ClockProvider, ComposableFactory,
// ComposableItemFactory, ComposableLambdaHolder2, CoroutineErrorHandler, CreditStore, Defaults4,
// DefaultStateProvider, ClickDebouncer, DialogDismissAction, DebouncedClickListener16 and
// DisabledFeatureBase name and no file declares, written from their uses.

/** The card session that a screen's component (CardSessionHolder) hands to its children. */
interface CardSession

/** A buffer of elements that ChannelFactory makes, holding at most [capacity] of them (null: no bound). */
class ElementBuffer<E>(val capacity: Int?)

/** What a chunk's content lambda (ChunkSpec.content) builds. */
interface ChunkContent

/** The key that a ComposableFactory creates its result for. */
interface FactoryKey

/** The default indicator that ComposableLambdaHolder2's primary composable draws. */
object IndicatorDefaults {
    @Composable
    fun draw() = CircularProgressIndicator()
}

/** The owner whose coroutines a CoroutineErrorHandler handles uncaught exceptions for. */
interface CoroutineHost

/** The state that CreditStore holds: the payment details screen's, which takes PaymentScreenAction. */
typealias CreditState = MyHomePaymentDetailsState

/** A preset value; DEFAULT is the one shared default. */
class PresetValue private constructor() {
    companion object {
        @JvmField
        val DEFAULT: PresetValue = PresetValue()
    }
}

/** Holds the shared default-state marker that DefaultStateProvider hands out. */
object StateDefaults {
    @JvmField
    val DEFAULT: Any = Any()
}

/** The event that a debounced click (ClickDebouncer) hands to its handler. */
interface ModelEvent

/** Takes the events of the views it is bound to; ClickDebouncer hands it a click's event. */
interface EventClickHandler {
    val onEvent: (ModelEvent) -> Unit
}

/** A dialog whose button (DialogDismissAction) closes it or hands it to the button's callback. */
interface AppDialog {
    fun dismiss()
}

/** Holds the handler that a payment group item's click (DebouncedClickListener16) hands the item to. */
interface ClickHolder {
    val handler: Any
}

/** A feature that tells whether it is on; DisabledFeatureBase is the one that always says no. */
abstract class FeatureBase {
    abstract val isEnabled: Boolean
}

/** The scope that a content slot (ContentSlotRenderer) renders in; null renders it in no scope. */
interface SlotScope

/** The options that a content slot is rendered with. */
interface SlotOptions

/** The options that ContentSlotRenderer's default-argument bridge passes when none are given. */
class DefaultSlotOptions : SlotOptions

/** What rendering a content slot gives back to the default-argument bridge's caller. */
interface SlotResult

/** The handle of a rendered content slot. */
interface SlotHandle : SlotResult

/** The views of a list fragment's layout (a close button over a list) that FragmentViewBindingFactory binds. */
class ListFragmentBinding(
    private val rootView: androidx.appcompat.widget.LinearLayoutCompat,
    val closeButton: androidx.appcompat.widget.AppCompatImageView,
    val listView: androidx.recyclerview.widget.RecyclerView,
) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): androidx.appcompat.widget.LinearLayoutCompat = rootView
}

/** A model holding the text that EditTextBinder puts into its edit text. */
class TextModel(val text: String)

/** The transaction filter whose dates, flow and transaction type FilterFieldsWriter writes into an event's parameters. */
class TransactionFilter(
    val dateFrom: String?,
    val dateTo: String?,
    val flow: String?,
    val tranType: String?,
)

/** One of the client's accounts that CardBalanceApi4.getAccounts lists: its prefix, number and amount (in tiyin). */
class AccountResponse(
    val prefix: String?,
    val number: String?,
    val amount: Double?,
)

/** The event that ContactInputTracker logs when a contact field changes: the field's name and whether it holds text. */
data class ContactFieldChangedEvent(val buttonName: String, val status: Boolean)

/** A row of an amount in a currency, with its date, that CurrencyAmountAdapterDelegate shows. */
data class CurrencyAmountItem(
    override val listId: Any,
    val currency: String?,
    val moneyAmount: Number?,
    val date: Text?,
) : ListItemPayload

/** Where the delivery detail goes once its address is approved (CreditApproveCoroutine): the application's issue stage. */
sealed interface InstallmentIssueStageNavEntry2 : DeliveryDetailLabel {
    class OpenStage(val args: InstallmentIssueStageArgs) : InstallmentIssueStageNavEntry2
}
