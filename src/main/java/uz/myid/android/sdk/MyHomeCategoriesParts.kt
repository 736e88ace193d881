package uz.myid.android.sdk

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.payments.data.model.item.PaymentCategoryListItem
import uz.gallenex.uikit.view.other.LoadingStatus
import uz.gallenex.uikit.view.pageheader.PageHeader

// What the my-home categories screen (MyHomeCategoriesFragment) names, written from its calls: the
// categories that a home's new payment is chosen from are the payment service's categories (those
// of the payments tab).

/** A payment category of the list. */
internal typealias PaymentCategoryItem = PaymentCategoryListItem

/** The views that the visibility binder shows and hides. */
typealias MyHomeCategoriesViews = MyhomeCategoriesFragmentBinding

/** The deps of the categories screen: those of the my-home flow. */
internal interface MyHomeCategoriesDeps : MyHomeScreenDeps

/** What the categories store tells its reducer. */
internal sealed interface CategoriesMessage {
    data object Loading : CategoriesMessage

    data object Error : CategoriesMessage

    class Loaded(val paymentCategories: List<PaymentCategoryItem>) : CategoriesMessage
}

/** Where the categories screen goes. */
internal sealed interface Label {
    data object Back : Label

    data object Exit : Label

    class OpenCategory(val category: Long, val title: String) : Label
}

/** The categories screen's store. */
internal interface MyHomeCategoriesViewModel : Store3<PaymentCategoryIntent, MyHomeCategoriesState, Label>

internal interface MyHomeCategoriesRouter {
    fun back()

    fun openCategory(category: Long, title: String)

    fun exit()
}

/** The compose header takes the place of the view header when on. Off by default. */
val SdkFeatureKey.MyHomeCategoriesCompose: IdentifiedItem3<BooleanFlag>
    get() = myHomeCategoriesComposeFlag

private val myHomeCategoriesComposeFlag = object : IdentifiedItem3<BooleanFlag> {
    override val id: String get() = "myhome_categories_compose"
    override val item: BooleanFlag get() = BooleanFlag(false)
}

/**
 * The categories screen's component, built from the flow's deps: a store over the payment
 * service's categories, the flags and a router over the flow's router.
 */
internal class ExtendedDataSourceImpl(private val deps: MyHomeCategoriesDeps) {

    /** A new store each time the screen asks (the screen keeps it for its own lifetime). */
    val source: MyHomeCategoriesViewModel
        get() = CategoriesStore(
            StoreFactory.createStore(
                initialState = MyHomeCategoriesState(),
                bootstrapper = ActionBootstrapper(Unit),
                executorFactory = {
                    CategoriesExecutor(
                        PaymentCategoryRepository(
                            deps.featureDeps.errorHandler.create(PaymentApi::class.java),
                            CoroutineDispatchers(),
                        ),
                        deps.featureDeps.analytics,
                        deps.flowHandler,
                    )
                },
                reducer = PaymentCategoriesReducer2(),
            ),
        )

    val router: MyHomeCategoriesRouter = CategoriesRouter(deps.flowRouter)

    fun flags(): FeatureConfig = deps.featureDeps.dispatcher
}

private class CategoriesStore(store: Store3<PaymentCategoryIntent, MyHomeCategoriesState, Label>) :
    MyHomeCategoriesViewModel, Store3<PaymentCategoryIntent, MyHomeCategoriesState, Label> by store

/** Loads the categories when the store starts and again on a retry; a category's click opens it, the search click the search. */
private class CategoriesExecutor(
    private val repository: PaymentCategoryRepository,
    private val languageManager: LanguageManager,
    private val flowHandler: MyHomeFlowActionHandler,
) : MviStore<PaymentCategoryIntent, Unit, MyHomeCategoriesState, CategoriesMessage, Label> {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private lateinit var store: MviStore.StoreObserver<MyHomeCategoriesState, CategoriesMessage, Unit, Label>

    override fun subscribe(observer: MviStore.StoreObserver<MyHomeCategoriesState, CategoriesMessage, Unit, Label>) {
        store = observer
    }

    override fun dispatch(action: Unit) = load()

    override fun dispose() = scope.cancel()

    override fun accept(intent: PaymentCategoryIntent) {
        when (intent) {
            PaymentCategoryIntent.OnBackClick -> store.onLabel(Label.Back)
            PaymentCategoryIntent.OnRefreshClick -> load()
            is PaymentCategoryIntent.OnPaymentCategoryClick ->
                store.onLabel(Label.OpenCategory(intent.paymentCategoryListItem.id, intent.paymentCategoryListItem.name))
            // The search among all the merchants, opened by the flow's handler.
            PaymentCategoryIntent.OnSearchClick -> flowHandler.onStart()
            PaymentCategoryIntent.OnStartScreen -> Unit
        }
    }

    private fun load() {
        store.onMessage(CategoriesMessage.Loading)
        scope.launch {
            repository.getPaymentCategories(languageManager.getLocale().language)
                .onSuccess { categories -> store.onMessage(CategoriesMessage.Loaded(categories.sortedBy { it.queueNumber })) }
                .onFailure { store.onMessage(CategoriesMessage.Error) }
        }
    }
}

private class CategoriesRouter(private val flowRouter: MyHomeFlowRouter) : MyHomeCategoriesRouter {
    override fun back() = flowRouter.back()

    override fun exit() = flowRouter.back()

    override fun openCategory(category: Long, title: String) = flowRouter.openMerchants(category, title)
}

/** Binding of myhome_categories_fragment. */
class MyhomeCategoriesFragmentBinding private constructor(
    private val rootView: View,
    val myhomeCategoriesHeader: PageHeader,
    val myhomeCategoriesComposeHeader: ComposeView,
    val myhomeCategoriesRv: RecyclerView,
    val myhomeCategoriesErrorView: LoadingStatus,
) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = MyhomeCategoriesFragmentBinding(
            view,
            view.findViewById(R.id.myhome_categories_header)!!,
            view.findViewById(R.id.myhome_categories_compose_header)!!,
            view.findViewById(R.id.myhome_categories_rv)!!,
            view.findViewById(R.id.myhome_categories_error_view)!!,
        )
    }
}

/** Shows the view when [visible], else takes it out of the layout. */
fun View.isVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The categories' header with its back button. */
@Composable
fun MyHomeCategoriesHeader(onNavigationClick: () -> Unit) =
    PageHeader(PageHeaderType.HeadingHeader(R.string.myhome_categories_categories), onGoBack = onNavigationClick)

/** The list: a row a category (its name), and the loading placeholders' blank rows. */
internal class CategoriesAdapter(
    rv: RecyclerView,
    private val onClick: (PaymentCategoryItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<Any> = emptyList()

    init {
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = this
    }

    fun submit(items: List<Any>) {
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
            is PaymentCategoryListItem -> {
                view.text = item.name
                view.minHeight = 0
                view.maxHeight = Int.MAX_VALUE
                view.setOnClickListener { onClick(item) }
            }
            is ShimmerCommonListItem -> {
                view.text = ""
                view.height = (item.heightDp * view.resources.displayMetrics.density).toInt()
                view.setOnClickListener(null)
            }
        }
    }
}

/** Draws a state through its binders. */
internal class CategoriesRenderer {
    val binders: MutableList<ValueListener<Any>> = mutableListOf()

    fun render(state: MyHomeCategoriesState) = binders.forEach { it.accept2(state) }
}

/** Hands the state's rows to the list. */
internal class CategoriesAdapterBinder(private val adapter: CategoriesAdapter) : ValueListener<Any> {
    override fun accept2(model: Any) = adapter.submit((model as MyHomeCategoriesState).categories)
}
