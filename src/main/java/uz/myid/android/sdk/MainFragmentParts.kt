package uz.myid.android.sdk

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import timber.log.Timber
import uz.anormobile.retail.R
import uz.gallenex.feature.card.order.args.CardsOrderArgs
import uz.gallenex.feature.installment.flow.args.InstallmentFlowArgs
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowArgs
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowStartScreen
import uz.gallenex.feature.payments.search.args.PaymentSearchArgs
import uz.gallenex.feature.qrpayment.flow.args.QrPaymentFlowArgs
import uz.gallenex.feature.transactions.main.flow.analytics.TransactionFlowEntryPoint
import uz.gallenex.legacy.anorgo.presenter.ui.AnorGoFragment
import uz.gallenex.retail.ui.deposit.DepositsActivity
import uz.gallenex.retail.ui.deposit.model.DepositAction
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.payments.cashback.CashbackFragment
import uz.gallenex.uikit.view.balance.BalanceTextView
import uz.gallenex.uikit.view.balance.setState
import uz.gallenex.uikit.view.pageheader.PageHeaderMainTab
import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem

// Written for the main screen (MainFragment): its binding and its list (the rows' delegates that
// no file holds, and the adapter that joins them), with only the members it calls.

/** Binding of main_fragment (MainFragment): the header, the list and the Anor check button. */
class MainFragmentBinding private constructor(private val rootView: View) : ViewBinding {
    val pageHeader: PageHeaderMainTab = rootView.findViewById<PageHeaderMainTab>(R.id.pageHeader)!!
    val rvMain: RecyclerView = rootView.findViewById<RecyclerView>(R.id.rvMain)!!
    val fabAnorcheck: View = rootView.findViewById<View>(R.id.fabAnorcheck)!!

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View): MainFragmentBinding = MainFragmentBinding(view)
    }
}

/** Light (dark-icon) status and navigation bars, or dark ones. */
fun WindowInsetsControllerCompat.applyLightAppearance(light: Boolean) {
    isAppearanceLightStatusBars = light
    isAppearanceLightNavigationBars = light
}

/** The cards' carousel row ([CardItemsList]): each card, skeleton or order tile in a [CardMediumView]. */
internal class MainCardsDelegate(
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    private val onCardsClick: () -> Unit,
    private val onOrderCardClick: () -> Unit,
) : AdapterDelegate<CardItemsList, AdapterDelegate.ItemViewHolder>() {

    override fun isForViewType(item: ListItemPayload): Boolean = item is CardItemsList

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val list = RecyclerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = CompositeAdapter(CardTileDelegate())
            setRecycledViewPool(recyclerViewPool)
        }
        return CarouselViewHolder(list)
    }

    private class CarouselViewHolder(val list: RecyclerView) : ItemViewHolder(list) {
        override fun bind(item: ListItemPayload) {
            (list.adapter as CompositeAdapter).submitItems(item as CardItemsList)
        }
    }

    /** One tile: a card opens the cards, the order tile orders a card; a skeleton does nothing. */
    private inner class CardTileDelegate : AdapterDelegate<ListItem2, AdapterDelegate.ItemViewHolder>() {
        override fun isForViewType(item: ListItemPayload): Boolean = item is ListItem2

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = TileViewHolder(CardMediumView(parent.context))

        private inner class TileViewHolder(val tile: CardMediumView) : ItemViewHolder(tile) {
            override fun bind(item: ListItemPayload) {
                val model = item as ListItem2
                tile.setModel(model)
                tile.setOnClickListener {
                    when (model) {
                        is ListItem2.AddOrderItem -> onOrderCardClick()
                        is ListItem2.CardListItem -> onCardsClick()
                        is ListItem2.SkeletonItem -> Unit
                    }
                }
            }
        }
    }
}

/** The "all cards" row ([AllCardsItem]): its title and arrow; a tap opens the cards. */
internal class MainAllCardsDelegate(
    private val onCardsClick: () -> Unit,
) : AdapterDelegate<AllCardsItem, AdapterDelegate.ItemViewHolder>() {

    override fun isForViewType(item: ListItemPayload): Boolean = item is AllCardsItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val padding = parent.resources.getDimensionPixelSize(R.dimen.ui_16dp)
        val row = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        }
        return RowViewHolder(row)
    }

    private inner class RowViewHolder(val row: TextView) : ItemViewHolder(row) {
        override fun bind(item: ListItemPayload) {
            item as AllCardsItem
            row.setText(item.titleRes)
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, item.iconRes, 0)
            row.setOnClickListener { onCardsClick() }
        }
    }
}

/** The banners' row ([BannersList]): each banner in the built [BannerAdapter]; its close icon closes the banners, a tap opens one. */
internal class MainBannersDelegate(
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    private val onBannerClick: () -> Unit,
    private val onBannersClose: () -> Unit,
) : AdapterDelegate<BannersList, AdapterDelegate.ItemViewHolder>() {

    override fun isForViewType(item: ListItemPayload): Boolean = item is BannersList

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val list = RecyclerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = CompositeAdapter(BannerAdapter(onBannersClose) { onBannerClick() })
            setRecycledViewPool(recyclerViewPool)
        }
        return BannersViewHolder(list)
    }

    private class BannersViewHolder(val list: RecyclerView) : ItemViewHolder(list) {
        override fun bind(item: ListItemPayload) {
            (list.adapter as CompositeAdapter).submitItems(item as BannersList)
        }
    }
}

/** An active product's row ([ActiveProductListItem]): its name and balance (hidden with the balances); a tap opens it. */
internal class MainActiveProductDelegate(
    private val onActiveProductClick: (ActiveProductListItem) -> Unit,
) : AdapterDelegate<ActiveProductListItem, AdapterDelegate.ItemViewHolder>() {

    override fun isForViewType(item: ListItemPayload): Boolean = item is ActiveProductListItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val padding = parent.resources.getDimensionPixelSize(R.dimen.ui_16dp)
        val row = LinearLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context))
            addView(BalanceTextView(context))
        }
        return ProductViewHolder(row)
    }

    private inner class ProductViewHolder(val row: LinearLayout) : ItemViewHolder(row) {
        override fun bind(item: ListItemPayload) {
            val product = item as ActiveProductListItem
            (row.getChildAt(0) as TextView).text = product.name
            (row.getChildAt(1) as BalanceTextView).apply {
                isVisible = product.balance != null
                product.balance?.let { setMoneyAmount(product.currency, it) }
                setState(product.balanceState)
            }
            row.setOnClickListener { onActiveProductClick(product) }
        }
    }
}

/**
 * The main screen's list: the rows' delegates with the screen's callbacks, on [view]. The cashback and
 * installment block and the product statuses have no delegate in the build yet; their callbacks are kept
 * for those delegates.
 */
class MainScreenCallbacks(
    onBalanceToggleClick: () -> Unit,
    onCardsClick: () -> Unit,
    onOrderCardClick: () -> Unit,
    onQuickActionClick: QuickActionClickListener,
    val onCashbackBlockClick: () -> Unit,
    val onInstallmentBlockClick: () -> Unit,
    onActiveProductsHeaderClick: () -> Unit,
    val onActiveProductClick: (ActiveProductListItem) -> Unit,
    onMyHomeHeaderClick: () -> Unit,
    onIncomingTransferBlockClick: (PaymentGroupItem.Added) -> Unit,
    onMyHomeCreateClick: () -> Unit,
    onTotalBalanceClick: () -> Unit,
    val onProductStatusClick: () -> Unit,
    val onBannerClick: () -> Unit,
    val onBannersClose: () -> Unit,
    view: RecyclerView,
) {
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    val adapter = CompositeAdapter(
        BalanceAdapterDelegate(onBalanceToggleClick, onTotalBalanceClick),
        MainCardsDelegate(recycledViewPool, onCardsClick, onOrderCardClick),
        MainAllCardsDelegate(onCardsClick),
        QuickActionsDelegate(recycledViewPool, onQuickActionClick),
        HeaderDelegate { header ->
            if (header.titleRes == R.string.main_my_home_header) onMyHomeHeaderClick() else onActiveProductsHeaderClick()
        },
        HorizontalCarouselDelegate(recycledViewPool, onIncomingTransferBlockClick, onMyHomeCreateClick),
        MyHomeDelegate(onMyHomeCreateClick, onIncomingTransferBlockClick),
        MainBannersDelegate(recycledViewPool, onBannerClick, onBannersClose),
        MainActiveProductDelegate(onActiveProductClick),
        CashbackAdapter(onCashbackBlockClick, onInstallmentBlockClick),
        PaymentItemDelegate(onProductStatusClick),
    )

    init {
        view.layoutManager = LinearLayoutManager(view.context)
        view.adapter = adapter
        view.setRecycledViewPool(recycledViewPool)
    }

    /** Shows the main state's rows. */
    fun submitItems(items: List<ListItemPayload>) = adapter.submitItems(items)
}

/** The page header's part of the main state (its icons), as the header's renderers read it. */
typealias PageHeaderState = MainState

/** Hands each main state to the screen's renderers, in the order they were added. */
class FactoryAdapter {
    val renderers: MutableList<ValueListener<in MainState>> = mutableListOf()

    fun render(state: MainState) {
        renderers.forEach { it.accept(state) }
    }
}

/** The header's left (profile) button shows the state's profile icon once it is known, and again only when it changes. */
class PageHeaderIconBinder(private val header: PageHeaderMainTab) : ValueListener<MainState> {
    private var lastIcon: Int? = null

    override fun accept(state: MainState) {
        val icon = state.profileActivityResId
        if (icon != lastIcon) {
            lastIcon = icon
            header.setLeftButtonIcon(icon)
        }
    }
}

/** The main screen's component (MainFragment's deps): its store and its navigator. */
interface MainDeps2 {
    fun mainStore(): StateMachine

    fun categoryEventSource(): CategoryEventSource
}

/** The main screen's navigator (MainFragment's `navigator`); no file calls a member of it. */
interface CategoryEventSource

/**
 * The main screen's component over the deps its host provides: the store starts with the empty
 * [MainState], loads the product statuses at its start ([DashboardAction.LoadProductStatuses]), turns the
 * screen's taps into labels (MainNavigatorExecutor) and reduces the executors' messages with [ScreenStateReducer].
 */
class MainComponentImpl(private val deps: FragmentDeps) : MainDeps2 {
    override fun mainStore(): StateMachine = MainScreenStore(
        StoreFactory.createStore(
            initialState = MainState(),
            bootstrapper = ActionBootstrapper<DashboardAction>(DashboardAction.LoadProductStatuses),
            executorFactory = {
                ActionExecutors(
                    setOf(
                        ProductStatusExecutor(ProductStatusesRepositoryImpl(deps.retrofit().create(FormAgentsApi::class.java))),
                        MainNavigatorExecutor(
                            StoreHelper(deps.cards(), deps.wallets(), deps.preferences()),
                            CardRepositoryImpl(deps.cards()),
                        ),
                    ),
                )
            },
            reducer = ScreenStateReducer(),
        ),
    )

    override fun categoryEventSource(): CategoryEventSource = object : CategoryEventSource {}
}

private class MainScreenStore(store: Store<MainIntent, MainState, StatusEvent>) :
    StateMachine, Store<MainIntent, MainState, StatusEvent> by store

/** The location permission's result (the R8-merged result callback, its case 2 for this screen). */
typealias NamedReceiver = ResultCallbackAdapter2

/** The screen's location delegate, which the location permission's result (case 2) reaches. */
fun MainFragment.locationDelegate(): MainLocationDelegate = MainLocationDelegate(this)

/**
 * What the main screen does once the location permission is granted. No file says what the screen does with the
 * location (and no file launches its permission request, [MainFragment.activityResultLauncher]): it notes the grant.
 */
class MainLocationDelegate(private val fragment: MainFragment) {
    fun onLocationPermissionGranted(fragmentManager: androidx.fragment.app.FragmentManager) {
        Timber.d("Location permission granted on %s (%d screens open)", fragment, fragmentManager.fragments.size)
    }
}

/** The quick action's id ([QuickActionId]'s), as the store's quick action intent carries it. */
fun CoroutineLauncher.positionOf(item: QuickActionListItem): Int = item.listId as Int

/** The base of the main screen's bound function references (a quick action's tap): [owner] is the screen they are bound to. */
abstract class ReceiverFunctionReference(
    arity: Int,
    val owner: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
)

/**
 * MainFragment's label handler: the labels the first commit's MainNavigatorExecutor publishes, each opening
 * the screen the built home and profile open for the same destination; a destination no built screen
 * serves logs that it is not in this build.
 */
class MainLabelHandler(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : ReceiverFunctionReference(arity, receiver, ownerClass, name, signature, flags), suspend (StatusEvent) -> Unit {

    override suspend fun invoke(p1: StatusEvent) {
        val fragment = owner as MainFragment
        val activity = fragment.requireActivity()
        val fm = activity.supportFragmentManager
        val open = { next: Fragment -> AmountFormatter.openFragment(fm, next, true, true) }
        when (p1) {
            StatusEvent.NavigationEvent.ProfileClick -> open(ProfileFragment())
            StatusEvent.NavigationEvent.NotificationsClick -> open(PushNotificationsFragment())
            StatusEvent.NavigationEvent.CardsClick -> open(CardsFragment())
            StatusEvent.NavigationEvent.OrderCard ->
                open(CardsOrderFragment.Factory.newInstance(CardsOrderArgs(flow = "main", entryPoint = "Main")))
            StatusEvent.NavigationEvent.CashBackBlockClick -> open(CashbackFragment(0))
            StatusEvent.NavigationEvent.MyHomeHeaderClick ->
                open(MyHomeFlowFragment.Factory.create(MyHomeFlowArgs(MyHomeFlowStartScreen.MainScreen)))
            StatusEvent.NavigationEvent.MyHomeCreateClick ->
                open(MyHomeFlowFragment.Factory.create(MyHomeFlowArgs(MyHomeFlowStartScreen.CreateGroupScreen)))
            is StatusEvent.NavigationEvent.HomeClick ->
                open(MyHomeFlowFragment.Factory.create(MyHomeFlowArgs(MyHomeFlowStartScreen.GroupDetailsScreen(p1.homeId))))
            StatusEvent.NavigationEvent.CrossCurrency, StatusEvent.NavigationEvent.CurrencyExchange -> open(CrossConversionFragment())
            StatusEvent.NavigationEvent.TotalBalanceClick -> TotalBalanceFragment().show(fm, TotalBalanceFragment::class.simpleName)
            StatusEvent.NavigationEvent.CurrencyWallet -> InfoDialog().apply {
                arguments = bundleOf(
                    "title" to fragment.getString(R.string.you_dont_have_currency_wallet),
                    "message" to fragment.getString(R.string.add_currency_wallet),
                    "code" to 1,
                )
            }.show(fm, InfoDialog::class.simpleName)
            StatusEvent.NavigationEvent.ClientRole -> RemoteSuggestDialog(0).showSuggest(fm)
            is StatusEvent.NavigationEvent.DepositProduct -> (activity as MainActivity).launchIntent(
                Intent(activity, DepositsActivity::class.java)
                    .putExtra("id", p1.id)
                    .putExtra("actionId", DepositAction.OPEN_USER_DEPOSIT_BY_ID.ordinal)
            )
            StatusEvent.NavigationEvent.InstallmentProduct, StatusEvent.NavigationEvent.InstallmentBlockClick ->
                if (AppContainer.getContainer().featureFlags().getFeature(NewInstallmentFlowFlag).value) {
                    InstallmentFlowNavigator.open(InstallmentFlowArgs(3L, null), fm, true, true)
                } else {
                    Timber.w("The main screen's %s is not in this build", p1)
                }
            StatusEvent.NavigationEffect.CardTransfer -> open(TransactionsMainFlowFragment.create(TransactionFlowEntryPoint.Main))
            StatusEvent.MainEffect.ScanQr ->
                if (AppContainer.getContainer().featureFlags().getFeature(QrPaymentFlowFlag).value) {
                    val qr: BaseFragment4 = QrPaymentFlowFragment()
                    qr.setArgument(QrPaymentFlowArgs(QrPaymentFlowArgs.StartScreen.SCANNER, EntryPoint.MAIN_WIDGET))
                    AmountFormatter.openFragment(fm, qr, true, false)
                } else {
                    ScannerFragment().show(fm, ScannerFragment::class.simpleName)
                }
            // The payments' quick actions open what the payments tab opens for them (PaymentsFragment).
            StatusEvent.NavigationEvent.PhonePayment ->
                if (AppContainer.getContainer().featureFlags().getFeature(QuickPaymentsFeature).value) {
                    open(DepsFragment())
                } else {
                    open(CameraScreen().apply { arguments = bundleOf("uz.gallenex.retail.ui.main.fragments.payments.phone.clear" to false) })
                }
            StatusEvent.MainEffect.LoanPayment ->
                open(PaymentCreditFragment().apply { arguments = bundleOf("id" to 77252L, "flow" to "Main", "screen_from" to "Main") })
            StatusEvent.MainEffect.PaymentsInstallmentPayment ->
                open(PaymentCreditFragment().apply { arguments = bundleOf("id" to 494251L, "flow" to null, "screen_from" to null) })
            StatusEvent.MainEffect.BankDetailsPayment -> open(PaymentByRequisiteFragment())
            StatusEvent.MainEffect.AnorCheck, is StatusEvent.NavigationEvent.AnorCheckFabClick ->
                if (AppContainer.getContainer().featureFlags().getFeature(QrPaymentFlowFlag).value) {
                    val check: BaseFragment4 = QrPaymentFlowFragment()
                    check.setArgument(QrPaymentFlowArgs(QrPaymentFlowArgs.StartScreen.ANOR_CHECK, EntryPoint.MAIN_WIDGET))
                    AmountFormatter.openFragment(fm, check, true, false)
                } else {
                    open(AnorGoFragment())
                }
            StatusEvent.MainEffect.InternationalTransfer -> open(InternationalTransactionsFragment())
            StatusEvent.NavigationEffect.RequestMoney -> open(RequestMoneyFragment())
            StatusEvent.NavigationEvent.SearchClick ->
                open(RecipientNavigationFragment().apply { setParcelableArgument(PaymentSearchArgs(entryPoint = "Main")) })
            else -> Timber.w("The main screen's %s is not in this build", p1)
        }
    }
}
