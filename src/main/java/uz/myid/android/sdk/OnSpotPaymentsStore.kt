package uz.myid.android.sdk

import android.location.Location
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.anormobile.retail.R
import uz.gallenex.feature.payments.data.mapper.model.toRecipient
import uz.gallenex.feature.payments.data.mapper.store.model.toOnSpotPaymentListItem
import uz.gallenex.feature.payments.data.model.Recipient
import uz.gallenex.feature.payments.data.model.item.RecipientListItemId
import uz.gallenex.feature.payments.onspot.args.OnSpotPaymentsArgs
import uz.gallenex.resource.text.Text

/*
 * The on-spot payments store (Store4 over OnSpotPaymentsState): the screen's intents and labels,
 * the state changes, the two executors that OnSpotPaymentsModule registers, the component and the
 * factory that builds the store, and the renderers that draw its state on OnSpotPaymentsFragment.
 */

/** What the on-spot payments screen asks of its store. */
internal sealed interface OnSpotPaymentsIntent {
    /** A back press: the store answers by leaving for the payments screen. */
    data object Init : OnSpotPaymentsIntent

    data object Resumed : OnSpotPaymentsIntent

    /** The option picked in the options sheet ("selected_option" result). */
    class OptionResult(val result: Bundle) : OnSpotPaymentsIntent

    /** A row of the list; on this screen an [OnSpotPaymentListItem]. */
    class RecipientClicked(val item: ListItemPayload) : OnSpotPaymentsIntent

    /** A category chip; its data is the chip's tag. */
    class OptionSelected(val chip: Any?) : OnSpotPaymentsIntent

    data object SearchClicked : OnSpotPaymentsIntent

    data object BackClicked : OnSpotPaymentsIntent

    /** The device's last known location, null when there is none. */
    class MyLocation(val location: Location?) : OnSpotPaymentsIntent

    /** Load the recipients near the last location again. */
    data object Retry : OnSpotPaymentsIntent
}

/** Where the on-spot payments screen goes next. */
sealed interface OnSpotPaymentsLabel {
    class WithComment(val recipient: Recipient, val comment: String?) : OnSpotPaymentsLabel

    class Selected(val recipient: Recipient, val screenFrom: String?) : OnSpotPaymentsLabel

    class Text(val text: String?) : OnSpotPaymentsLabel

    data object Back : OnSpotPaymentsLabel
}

/** The on-spot state's changes, applied by [OnSpotPaymentsReducer]. */
internal sealed interface OnSpotPaymentsModel {
    class OnSpotPaymentsSuccess(
        val data: List<Recipient3>,
        val recipientsData: Map<Long, Recipient>,
        val chips: CategoryChipListItem?,
    ) : OnSpotPaymentsModel

    class OnSpotSuccessInSearch(val data: List<Recipient3>) : OnSpotPaymentsModel

    data object OnSpotError : OnSpotPaymentsModel

    data object OnSpotLoading : OnSpotPaymentsModel

    class ChangeOptionId(val optionId: Int?) : OnSpotPaymentsModel
}

/** The chips a recipient list gives: "all" first, then the recipients' categories. */
typealias ChipSelectorItems = ChipGroupListItem

/** An executor of the on-spot store (it has no bootstrap actions). */
internal typealias OnSpotPaymentsExecutor =
    MviStore<OnSpotPaymentsIntent, Unit, OnSpotPaymentsState, OnSpotPaymentsModel, OnSpotPaymentsLabel>

/** Each message replaces only its own fields; the rest of the state is kept. */
internal class OnSpotPaymentsReducer : Reducer<OnSpotPaymentsState, OnSpotPaymentsModel> {
    override fun reduce(state: OnSpotPaymentsState, message: OnSpotPaymentsModel) = when (message) {
        is OnSpotPaymentsModel.OnSpotPaymentsSuccess -> state.copy(
            filteredItems = message.data,
            allItems = message.data,
            recipientsMap = message.recipientsData,
            categoryChipListItems = message.chips,
            onSpotRequestState = OnSpotPaymentsState.OnSpotRequestState.Succeeded
        )

        is OnSpotPaymentsModel.OnSpotSuccessInSearch -> state.copy(filteredItems = message.data)
        OnSpotPaymentsModel.OnSpotError -> state.copy(onSpotRequestState = OnSpotPaymentsState.OnSpotRequestState.Failed)
        OnSpotPaymentsModel.OnSpotLoading -> state.copy(onSpotRequestState = OnSpotPaymentsState.OnSpotRequestState.Loading)
        is OnSpotPaymentsModel.ChangeOptionId -> state.copy(optionId = message.optionId)
    }
}

/**
 * The screen's own intents: a recipient opens (with the picked option as its comment, when one
 * was picked), a chip filters the list by category, search and back leave the screen.
 */
internal class OnSpotPaymentsIntentExecutor :
    BaseViewModel<OnSpotPaymentsIntent, Unit, OnSpotPaymentsState, OnSpotPaymentsModel, OnSpotPaymentsLabel>() {

    override fun onIntent(intent: OnSpotPaymentsIntent) {
        when (intent) {
            is OnSpotPaymentsIntent.RecipientClicked -> {
                val item = intent.item as? OnSpotPaymentListItem ?: return
                val recipient = state.recipientsMap[item.id.id] ?: return
                val optionId = state.optionId
                publish(
                    if (optionId == null) OnSpotPaymentsLabel.Selected(recipient, state.entryPoint)
                    else OnSpotPaymentsLabel.WithComment(recipient, optionId.toString())
                )
            }

            is OnSpotPaymentsIntent.OptionSelected -> {
                val tag = intent.chip
                sendAction(
                    OnSpotPaymentsModel.OnSpotSuccessInSearch(
                        if (tag == null || tag == ALL_TAG) state.allItems
                        else state.allItems.filter { it.categoryName == tag }
                    )
                )
            }

            is OnSpotPaymentsIntent.OptionResult ->
                sendAction(OnSpotPaymentsModel.ChangeOptionId(intent.result.getInt(OPTION_ID).takeIf { intent.result.containsKey(OPTION_ID) }))

            OnSpotPaymentsIntent.SearchClicked -> publish(OnSpotPaymentsLabel.Text(null))
            OnSpotPaymentsIntent.BackClicked, OnSpotPaymentsIntent.Init -> publish(OnSpotPaymentsLabel.Back)
            else -> Unit
        }
    }

    companion object {
        const val ALL_TAG = "category.all.tag"
        const val OPTION_ID = "option_id"
    }
}

/**
 * Loads the recipients around the device's location (within [RADIUS] metres, nearest first) and
 * the category chips they give; a missing location or a failed call shows the failed state.
 */
internal class OnSpotPaymentsRecipientsExecutor(
    val coroutineDispatchers: CoroutineDispatchers,
    val recipientApi: RecipientLocationApi,
    val resourceManager: ResourceManager,
    languageManager: LanguageManager,
) : BaseViewModel<OnSpotPaymentsIntent, Unit, OnSpotPaymentsState, OnSpotPaymentsModel, OnSpotPaymentsLabel>() {

    /** Read once; a later language change is not picked up. */
    val language: String = languageManager.getLocale().language

    private var lastLocation: Location? = null

    override fun onIntent(intent: OnSpotPaymentsIntent) {
        when (intent) {
            is OnSpotPaymentsIntent.MyLocation -> {
                lastLocation = intent.location
                load()
            }

            OnSpotPaymentsIntent.Retry -> load()
            else -> Unit
        }
    }

    private fun load() {
        val location = lastLocation ?: return sendAction(OnSpotPaymentsModel.OnSpotError)
        sendAction(OnSpotPaymentsModel.OnSpotLoading)
        scope.launch {
            val recipients = runCatching {
                withContext(coroutineDispatchers.io) {
                    recipientApi.getRecipientsByLocation(0, PAGE_SIZE, location.longitude, location.latitude, RADIUS)
                }
            }.getOrNull()?.getOrNull()?.content?.map { it.toRecipient().map() }
            if (recipients == null) {
                sendAction(OnSpotPaymentsModel.OnSpotError)
                return@launch
            }
            val items = recipients.map { it.toOnSpotPaymentListItem(language).map() }.sortedBy { it.sortKey }
            sendAction(
                OnSpotPaymentsModel.OnSpotPaymentsSuccess(items, recipients.associateBy { it.id }, chips(recipients))
            )
        }
    }

    private fun chips(recipients: List<Recipient>): ChipSelectorItems {
        val all = ChipListItem(OnSpotPaymentsIntentExecutor.ALL_TAG, Text.Plain(resourceManager.getString(R.string.payments_on_spot_all_text)))
        val categories = recipients.mapNotNull { it.categoryInfo?.categoryName?.get(language) }.distinct()
            .map { ChipListItem(it, Text.Plain(it)) }
        return ChipSelectorItems(listOf(all) + categories)
    }

    companion object {
        const val PAGE_SIZE = 100
        const val RADIUS = 500
    }
}

/** Builds a [ComponentRegistry2] of the store's executors: `create(n).apply { add(..) }.build()`. */
internal class ComponentRegistry2 private constructor(capacity: Int) {
    private val executors = LinkedHashSet<OnSpotPaymentsExecutor>(capacity)

    fun add(executor: OnSpotPaymentsExecutor) {
        executors.add(executor)
    }

    fun build(): Set<OnSpotPaymentsExecutor> = executors.toSet()

    companion object {
        fun create(capacity: Int) = ComponentRegistry2(capacity)
    }
}

/** The on-spot screen's component: its host's services and the factory of its store. */
internal interface OnSpotPaymentsComponent : PaymentRecipientKey {
    fun createFactory(): OnSpotPaymentsFactory

    fun createStore(): Store4 = createFactory().create()
}

/**
 * Makes the on-spot store: an empty list, loading until the location comes, for [args]' entry
 * point. The module's tracker is a plain AnalyticsMessageSink (no events of its own), kept here
 * and not made an observer of this store.
 */
internal class OnSpotPaymentsFactory(
    private val viewModelFactory: Set<OnSpotPaymentsExecutor>,
    private val analyticsTracker: AnalyticsMessageSink,
    private val paymentsResource: ContentSlot,
    private val args: OnSpotPaymentsArgs,
) {
    fun create(): Store4 {
        val store = paymentsResource.createStore(
            initialState = OnSpotPaymentsState(
                filteredItems = emptyList(),
                allItems = emptyList(),
                recipientsMap = emptyMap(),
                categoryChipListItems = null,
                lastVisibleItemPosition = 0,
                onSpotRequestState = OnSpotPaymentsState.OnSpotRequestState.Loading,
                optionId = null,
                entryPoint = args.entryPoint,
            ),
            executorFactory = { ActionExecutors(viewModelFactory) },
            reducer = OnSpotPaymentsReducer(),
        )
        return object : Store4, Store3<OnSpotPaymentsIntent, OnSpotPaymentsState, OnSpotPaymentsLabel> by store {}
    }
}

/** The store's labels as a flow (see [labels]). */
fun <L : Any> Store3<*, *, L>.asFlow(): Flow<L> = labels

/** The store's current state, then each new one (see [states]). */
fun <S : Any> Store3<*, S, *>.asTickerFlow(): Flow<S> = states

/** A read-only copy of the list. */
fun <T> List<T>.toImmutableList(): List<T> = toList()

/** The StoreFactory that the on-spot module makes its store with. */
operator fun ViewFinder.invoke(): ContentSlot = StoreFactory

/**
 * Keeps the store made by [create] in [fragment]'s view model store under [key]: the same store
 * serves the fragment again after a configuration change and is disposed when the fragment is gone.
 */
class RetainedStore<T : Store3<*, *, *>>(
    private val fragment: Fragment,
    private val key: String,
    private val create: () -> T,
) {
    class Holder : ViewModel() {
        var store: Store3<*, *, *>? = null

        override fun onCleared() {
            store?.dispose()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun get(): T {
        val holder = ViewModelProvider(fragment)[key, Holder::class.java]
        return (holder.store ?: create().also { holder.store = it }) as T
    }
}

/** A store of [fragment] kept from [state] on (see [RetainedStore]). */
fun <T : Store3<*, *, *>> StoreHolder(fragment: Fragment, key: String, state: Lifecycle.State, create: () -> T) =
    RetainedStore(fragment, key, create)

/** Draws one part of the on-spot state. */
internal fun interface OnSpotStateRenderer {
    fun render(state: OnSpotPaymentsState)
}

/** Hands each state to all of its [renderers]. */
internal open class OnSpotCompositeRenderer {
    val renderers = mutableListOf<OnSpotStateRenderer>()

    fun render(state: OnSpotPaymentsState) = renderers.forEach { it.render(state) }
}

internal class OnSpotPaymentsRenderer : OnSpotCompositeRenderer()

/** The recipients of the chosen category, in the list. */
internal fun RecipientListRenderer(binder: MerchantListBinder) =
    OnSpotStateRenderer { binder.adapter.submitItems(it.immutableFilteredItems) }

/** The category chips, once loaded. */
internal fun ChipSelectorRenderer(selector: uz.gallenex.uikit.view.chips.ChipSelector) =
    OnSpotStateRenderer { state -> state.categoryChipListItems?.let { selector.setItems(it) } }

/** The loading status views of the on-spot screen. */
internal class OnSpotStatusViews(val binding: OnSpotPaymentsBinding)

/**
 * Shows the request's state: loading, an empty result, or a failure whose button asks for the
 * recipients again; the list shows on success. Only changes are drawn.
 */
internal fun StatusRenderer(renderer: OnSpotStatusViews, fragment: OnSpotPaymentsFragment): OnSpotStateRenderer {
    var last: OnSpotPaymentsState.OnSpotRequestState? = null
    return OnSpotStateRenderer { state ->
        val requestState = if (state.onSpotRequestState == OnSpotPaymentsState.OnSpotRequestState.Succeeded && state.allItems.isEmpty())
            OnSpotPaymentsState.OnSpotRequestState.Idle else state.onSpotRequestState
        if (requestState == last) return@OnSpotStateRenderer
        last = requestState
        val status = renderer.binding.componentLoadingStatus
        renderer.binding.onSpotPaymentRecyclerView.visibility =
            if (requestState == OnSpotPaymentsState.OnSpotRequestState.Succeeded) android.view.View.VISIBLE else android.view.View.GONE
        status.visibility = if (requestState == OnSpotPaymentsState.OnSpotRequestState.Succeeded) android.view.View.GONE else android.view.View.VISIBLE
        when (requestState) {
            OnSpotPaymentsState.OnSpotRequestState.Loading ->
                status.setState(uz.gallenex.uikit.view.other.LoadingStatus.ViewState.Loading(null))

            OnSpotPaymentsState.OnSpotRequestState.Failed ->
                status.setState(uz.gallenex.uikit.view.other.LoadingStatus.ViewState.ErrorWithAction()) {
                    fragment.store.accept(OnSpotPaymentsIntent.Retry)
                }

            else -> status.setState(
                uz.gallenex.uikit.view.other.LoadingStatus.ViewState.Error(
                    message = Text.Res(R.string.payments_categories_empty_title)
                )
            )
        }
    }
}

/** What a tap on a recipient row of the on-spot or the search list hands on: the row's item. */
typealias MerchantClickListener = (ListItemPayload) -> Unit

/** The recipient rows of the on-spot and the search lists (see [OnSpotMerchantDelegate]). */
internal fun MerchantDelegate(onClick: MerchantClickListener, showDistance: Boolean) =
    OnSpotMerchantDelegate(onClick, showDistance)

/**
 * A recipient row: its name and its address (an on-spot recipient's, with how far it is in
 * metres when [showDistance] and known) or its subtitle (a search result's); a tap hands the
 * row's item to [onClick].
 */
internal class OnSpotMerchantDelegate(
    private val onClick: MerchantClickListener,
    private val showDistance: Boolean,
) : AdapterDelegate<ListItemPayload, OnSpotMerchantDelegate.ItemViewHolder>() {

    override fun isForViewType(item: ListItemPayload) = item is OnSpotPaymentListItem || item is RecipientListItem2

    override fun createViewHolder(parent: android.view.ViewGroup): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val row = android.widget.LinearLayout(parent.context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            layoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return ItemViewHolder(row)
    }

    inner class ItemViewHolder(private val row: android.widget.LinearLayout) : AdapterDelegate.ItemViewHolder(row) {
        private val title = android.widget.TextView(row.context).also {
            it.setTypeface(it.typeface, android.graphics.Typeface.BOLD)
            row.addView(it)
        }
        private val address = android.widget.TextView(row.context).also { row.addView(it) }
        private val distance = android.widget.TextView(row.context).also { row.addView(it) }

        override fun bind(item: ListItemPayload) {
            if (item is OnSpotPaymentListItem) {
                title.text = item.title
                address.text = item.address
                distance.text = "${item.distance} m"
                distance.visibility = if (showDistance && item.sortKey > 0) android.view.View.VISIBLE else android.view.View.GONE
            } else if (item is RecipientListItem2) {
                title.text = item.title
                address.text = item.subtitle
                distance.visibility = android.view.View.GONE
            }
            row.setOnClickListener { onClick(item) }
        }
    }
}
