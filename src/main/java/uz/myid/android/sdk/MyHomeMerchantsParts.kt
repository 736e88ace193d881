package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.myhome.merchants.args.MyHomeMerchantArgs
import uz.gallenex.resource.text.Text
import uz.gallenex.uikit.view.pageheader.PageHeader

// What the my-home merchants screen (MyHomeMerchantsFragment) names, written from its calls: the
// merchants of a category are the payment service's recipients of that category, a page at a time.

/** Where the merchants screen goes. */
internal typealias NavigationEvent12 = MerchantNavigationEvent

/** The deps of the merchants screen: those of the my-home flow. */
internal interface MyHomeMerchantsDeps : MyHomeScreenDeps

/** The compose header takes the place of the view header when on. Off by default. */
internal val MerchantsNewHeaderToggle = object : IdentifiedItem3<FeatureInitialState> {
    override val id: String get() = "myhome_merchants_new_header"
    override val item: FeatureInitialState get() = BooleanFlag(false)
}

/** A flag's value, as the merchants screen reads it. */
internal val FeatureInitialState.value: Boolean get() = (this as? BooleanFlag)?.enabled == true

/** The deps that the screen's host serves under [T] (see [findDeps]). */
inline fun <reified T : BaseComponent> Fragment.findComponentDependencies(): T = findDeps(this, T::class.java)

/** The screen's arguments, kept under their class name. */
inline fun <reified T : Parcelable> Bundle.requireParcelableCompat(): T = argument()

/** A store kept in the fragment's ViewModel store, made once the fragment is created. */
inline fun <reified S : Any> Fragment.featureViewModels(noinline factory: () -> S): StoreLazyDelegate<S> =
    storeLazy(Lifecycle.State.CREATED, factory)

/** The screen's dismissal, which goes to its store as a back click. */
fun BaseFragment4.backPressedEvents(): ResultLoader<NavResult> = createDismissListener()

/** Hands the state to each listener. */
internal fun ModelListenerList2.render(state: MyHomeMerchantsState) = accept2(state)

/** Where the merchants screen goes, over the flow's router. */
internal interface MyHomeMerchantsNavigator {
    fun navigateBack()

    fun openAccount(accountId: Long)

    fun openMerchant(merchantId: Long, merchantCategoryId: Long)
}

/** The merchants of [category] in the flow's container. */
internal fun MyHomeFlowRouter.openMerchants(category: Long, title: String) {
    router.navigateTo(
        FragmentScreen(fragmentCreator = {
            MyHomeMerchantsFragment().apply {
                arguments = bundleOf(MyHomeMerchantArgs::class.java.name to MyHomeMerchantArgs(category, title))
            }
        }),
    )
}

/**
 * The merchants screen's component, built from the flow's deps: a store over the category's
 * recipients, the flags and a navigator over the flow's router.
 */
internal class MyHomeMerchantComponentImpl(
    private val args: MyHomeMerchantArgs,
    private val deps: MyHomeMerchantsDeps,
) {
    val preferences: MyHomeMerchantsNavigator = MerchantsNavigator(deps.flowRouter)

    fun featureToggles(): FeatureConfig = deps.featureDeps.dispatcher

    /** A new store each time the screen asks (the screen keeps it for its own lifetime). */
    fun merchantsFeature(): CreditApprovedFormFeature = MerchantsPageStore(
        StoreFactory.createStore(
            initialState = MyHomeMerchantsState(args.categoryId, args.categoryName, emptySet(), true, null, true, 0),
            bootstrapper = ActionBootstrapper(Unit),
            executorFactory = {
                MerchantsPageExecutor(
                    PaymentCategoryExecutor(
                        CoroutineDispatchers(),
                        deps.featureDeps.errorHandler.create(PaymentCategoryApi::class.java),
                        deps.featureDeps.analytics,
                    ),
                    deps.flowHandler,
                )
            },
            reducer = object : Reducer<MyHomeMerchantsState, MyHomeMerchantsState> {
                override fun reduce(state: MyHomeMerchantsState, message: MyHomeMerchantsState) = message
            },
        ),
    )
}

private class MerchantsPageStore(store: Store3<MerchantIntent, MyHomeMerchantsState, NavigationEvent12>) :
    CreditApprovedFormFeature, Store3<MerchantIntent, MyHomeMerchantsState, NavigationEvent12> by store

/**
 * Loads the category's merchants a page at a time (the first when the store starts, the next when
 * the list's end is reached, the same again on a retry); a merchant's click opens it, the search click the
 * category's search.
 */
private class MerchantsPageExecutor(
    private val loader: PaymentCategoryExecutor,
    private val flowHandler: MyHomeFlowActionHandler,
) : MviStore<MerchantIntent, Unit, MyHomeMerchantsState, MyHomeMerchantsState, NavigationEvent12> {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private lateinit var store: MviStore.StoreObserver<MyHomeMerchantsState, MyHomeMerchantsState, Unit, NavigationEvent12>
    private var loading = false

    override fun subscribe(observer: MviStore.StoreObserver<MyHomeMerchantsState, MyHomeMerchantsState, Unit, NavigationEvent12>) {
        store = observer
    }

    override fun dispatch(action: Unit) = load()

    override fun dispose() = scope.cancel()

    override fun accept(intent: MerchantIntent) {
        when (intent) {
            MerchantIntent.OnBackClick -> store.onLabel(MerchantNavigationEvent.NavigateBack)
            MerchantIntent.RequestMoreMerchants -> if (store.state.hasNextRequestPage) load()
            MerchantIntent.RetryMerchantsRequest -> load()
            is MerchantIntent.MerchantSelected -> store.onLabel(MerchantNavigationEvent.NavigateToMerchant(intent.merchant))
            // The search among the category's merchants, opened by the flow's handler.
            MerchantIntent.OnSearchClick -> flowHandler.openCategorySearch(store.state.categoryId)
            MerchantIntent.OnStartScreen -> Unit
        }
    }

    private fun load() {
        if (loading) return
        loading = true
        val state = store.state
        store.onMessage(state.copy(paginationStateListItem = PaginationState.PaginationStateLoading(null)))
        scope.launch {
            loader.loadPage(state.categoryId, null, null, state.requestPage, PAGE_SIZE)
                .onSuccess { recipients ->
                    val merchants = recipients.map { loader.toItem(it) }.map {
                        PaymentAddListItem(Text.Plain(it.title), it.id, it.id, logoUrl = it.logoUrl)
                    }
                    store.onMessage(
                        state.copy(
                            merchants = state.merchants + merchants,
                            isInitialRequest = false,
                            paginationStateListItem = if (state.isInitialRequest && merchants.isEmpty()) {
                                PaginationState.PaginationStateEmpty()
                            } else {
                                null
                            },
                            hasNextRequestPage = merchants.size == PAGE_SIZE,
                            requestPage = state.requestPage + 1,
                        ),
                    )
                }
                .onFailure {
                    store.onMessage(state.copy(paginationStateListItem = PaginationState.PaginationStateError()))
                }
            loading = false
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}

private class MerchantsNavigator(private val flowRouter: MyHomeFlowRouter) : MyHomeMerchantsNavigator {
    override fun navigateBack() = flowRouter.back()

    /** No label of this store opens an account: the account payment screen is not in this build. */
    override fun openAccount(accountId: Long) {
        Log.w("MyHomeMerchants", "The my-home account payment screen is not in this build")
    }

    override fun openMerchant(merchantId: Long, merchantCategoryId: Long) =
        flowRouter.openCreatePayment(merchantCategoryId, merchantId)
}

/** Binding of myhome_merchants_fragment. */
internal class MyhomeMerchantsFragmentBinding private constructor(
    private val rootView: View,
    val myhomeMerchantsHeader: PageHeader,
    val myhomeMerchantsComposeHeader: ComposeView,
    val myhomeMerchantsRv: RecyclerView,
) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = MyhomeMerchantsFragmentBinding(
            view,
            view.findViewById(R.id.myhome_merchants_header)!!,
            view.findViewById(R.id.myhome_merchants_compose_header)!!,
            view.findViewById(R.id.myhome_merchants_rv)!!,
        )
    }
}

/** The merchants' header: the category's name and the back button. */
@Composable
fun TextComposable(text: String, onClick: () -> Unit) =
    PageHeader(PageHeaderType.HeadingHeader(TextResource(R.string.myhome_merchants_title, text)), onGoBack = onClick)

/**
 * The merchants' list: a row a merchant (its name); the last row asks for the next page, and the
 * error row retries.
 */
internal class MerchantsList(
    private val onClick: (PaymentAddListItem) -> Unit,
    private val onBottomReached: () -> Unit,
    private val onRetry: () -> Unit,
    rv: RecyclerView,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ListItemPayload> = emptyList()

    init {
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = this
    }

    fun submit(items: List<ListItemPayload>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(48, 36, 48, 36)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            },
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as TextView
        when (val item = items[position]) {
            is PaymentAddListItem -> {
                view.text = item.title.resolve(view.context)
                view.setOnClickListener { onClick(item) }
                // Asked after the list is drawn: the next page's rows come in a new list.
                if (position == items.lastIndex) view.post { onBottomReached() }
            }
            is PaginationState.PaginationStateError -> {
                view.setText(R.string.ui_load_state_error_button_text)
                view.setOnClickListener { onRetry() }
            }
            else -> {
                view.text = ""
                view.setOnClickListener(null)
            }
        }
    }
}

/** Hands the state's rows (the merchants, then the loading, empty or error row) to the list. */
internal class MerchantsListRenderer(private val adapter: MerchantsList) : ValueListener<MyHomeMerchantsState?> {
    override fun accept2(model: MyHomeMerchantsState?) {
        if (model != null) adapter.submit(model.merchantList)
    }
}

/** Sets the header's title: the category's name. */
internal class MerchantsBindingRenderer(private val box: MyhomeMerchantsFragmentBinding) : ValueListener<MyHomeMerchantsState?> {
    override fun accept2(model: MyHomeMerchantsState?) {
        if (model != null) box.myhomeMerchantsHeader.setTitle(model.categoryName)
    }
}
