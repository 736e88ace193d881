package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.tickettype.selector.data.item.AmirsoyTicketTypeSelectorListItem

// The walking ticket's ticket-type selector: its screen exists in no file (CallbackDispatcher case 11
// makes it); it stands here over the first commit's store (AmirsoyTicketTypeStore with
// ElapsedTimeIntentHandler), with the names those files use and no file holds.

sealed interface SelectorIntents {
    class TicketTypeSelected(val value: Long) : SelectorIntents
}

/** The ticket types shown, in the order given. */
data class ItemListModel(val ticketTypes: List<AmirsoyTicketTypeSelectorListItem>)

sealed interface UiResult {
    /** The chosen ticket type. */
    class Success(val value: Long) : UiResult
}

/** The store's observer (the ticket-type store's name for it). */
typealias ActionObserver = AnalyticsHandler

/** The ticket types don't change while the selector is open. */
class TicketTypeSelectorReducer : Reducer<ItemListModel, Nothing> {
    override fun reduce(state: ItemListModel, message: Nothing) = state
}

/**
 * The ticket-type selector, a bottom sheet over the screen that opened it: one row a ticket type;
 * the chosen one goes back through the flow's navigator and the sheet closes. Its deps are the route
 * selector's (the store factory and the navigator).
 */
class TicketTypeSelectorFragment : BaseBottomSheetFragment(R.layout.amirsoy_ticket_type_selector_fragment) {

    private val deps: RouteSelectorDeps by lazy { findDeps(this, RouteSelectorDeps::class.java) }

    private val storeHolder = storeLazy<AmirsoyTicketTypeStore>(Lifecycle.State.CREATED) {
        AmirsoyTicketTypeStore(
            requireNotNull(requireArguments().compatGetParcelable()), ElapsedTimeIntentHandler(), SwitchConsumer(0),
            deps.getDispatcher(),
        ).also { it.init() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = TicketTypeSelectorAdapter(view.requireViewById(R.id.recycler_view)) {
            storeHolder.store.accept(SelectorIntents.TicketTypeSelected(it.id))
        }
        bindTo(storeHolder.store.toFlow(), viewLifecycleOwner) { label ->
            when (label) {
                is UiResult.Success -> {
                    deps.screens().onTime(label.value)
                    dismiss()
                }
            }
        }
        bindTo(storeHolder.store.toTickerFlow(), viewLifecycleOwner) { adapter.setItems(it.ticketTypes) }
    }
}

/** The ticket types' list, set on [recyclerView]; a tapped row hands its ticket type to [onItemClick]. */
class TicketTypeSelectorAdapter(
    recyclerView: RecyclerView,
    private val onItemClick: (AmirsoyTicketTypeSelectorListItem) -> Unit,
) : RecyclerView.Adapter<TicketTypeSelectorAdapter.TicketTypeViewHolder>() {

    private var items: List<AmirsoyTicketTypeSelectorListItem> = emptyList()

    init {
        recyclerView.adapter = this
    }

    class TicketTypeViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setItems(ticketTypes: List<AmirsoyTicketTypeSelectorListItem>) {
        if (ticketTypes == items) return
        items = ticketTypes
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TicketTypeViewHolder(TextView(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TicketTypeViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.name
        holder.textView.setOnClickListener { onItemClick(item) }
    }
}
