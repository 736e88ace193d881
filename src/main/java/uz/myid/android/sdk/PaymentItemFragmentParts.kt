package uz.myid.android.sdk

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Router
import kotlinx.parcelize.Parcelize
import uz.gallenex.feature.payment.mobile.flow.args.MobileFlowArgs
import uz.gallenex.feature.payment.mobile.main.impl.model.tab.buildTabSwitchList
import uz.gallenex.retail.ui.main.MainActivity
import uz.anormobile.retail.R

// The mobile payment's item screen (PaymentItemFragment, opened by MobileFlowScreens): its deps, component,
// store, state, actions and composables, written from the fragment's calls.

/** What the screen takes from the mobile payment flow: the flow's graph (DepsFragment serves it as FlowScreenDeps). */
typealias PaymentItemDeps = FlowScreenDeps

/** The screen's component: its store, over the flow's args (the phone number to pay for). */
internal class PaymentItemComponent(deps: PaymentItemDeps, args: MobileFlowArgs) {
    val viewModelState: PaymentItemStore = object : PaymentItemStore,
        Store3<PaymentActions, PaymentItemScreenState, PaymentItemState.NavAction> by StoreFactory.createStore(
            initialState = PaymentItemScreenState(phoneNumber = args.phoneNumber.orEmpty()),
            executorFactory = { PaymentItemExecutor() },
            reducer = object : Reducer<PaymentItemScreenState, PaymentItemScreenState> {
                override fun reduce(state: PaymentItemScreenState, message: PaymentItemScreenState) = message
            },
        ) {}
}

/** The screen's store: its actions in, its state and navigation out. */
internal interface PaymentItemStore : Store3<PaymentActions, PaymentItemScreenState, PaymentItemState.NavAction>

/** What the payment goes on with: the phone number and the amount chosen, or the package chosen. */
@Parcelize
data class PaymentItemResult(val phoneNumber: String, val amount: Long, val packageName: String?) : Parcelable

/** An internet package of the operator: its name and price. */
data class PaymentItemPackage(val name: String, val price: Long)

/** The screen's state: the phone, the typed amount, the tabs (payment, internet packages), the chosen package. */
data class PaymentItemScreenState(
    val phoneNumber: String = "",
    val amount: String = "",
    val selectedTabSwitchPosition: Int = 0,
    val internetPackagesBottomSheetModel: List<PaymentItemPackage>? = null,
    val selectedInternetPackageModel: PaymentItemPackage? = null,
    val errorBottomSheetModel: ObjectWrapper? = null,
    val isPayLoading: Boolean = false,
) {
    val tabSwitchList: TabSwitchList<ListItem3> = buildTabSwitchList()

    /** The tabs show once the phone is a whole number (998 and nine digits). */
    val hasPhoneResult: Boolean = phoneNumber.filter(Char::isDigit).length == 12

    /** The typed amount on the payment tab, the chosen package's price on the packages tab. */
    val payAmount: Long =
        if (selectedTabSwitchPosition == 0) amount.toLongOrNull() ?: 0L else selectedInternetPackageModel?.price ?: 0L

    val isPayEnabled: Boolean = hasPhoneResult && payAmount > 0 && !isPayLoading
}

/** What the screen sends to its store. */
sealed interface PaymentActions {
    data object HeaderClick : PaymentActions
    class TabSelected(val tabId: Int) : PaymentActions
    data object Confirm : PaymentActions
    class PackageSelected(val feature: PaymentItemPackage) : PaymentActions
    class Toggle(val isPredefinedAmountsVisible: Boolean) : PaymentActions
    data object Dismiss : PaymentActions
    class InfoClick : PaymentActions
    data object Back : PaymentActions
    data object Help : PaymentActions
    /** The amount field's text. */
    class AmountChanged(val value: String) : PaymentActions
    /** The phone field's text. */
    class PhoneChanged(val value: String) : PaymentActions
}

object PaymentItemState {
    /** Where the screen goes: a content pick, an activity, or back with what the payment goes on with. */
    sealed interface NavAction {
        class OnResultContentGet(val filter: String) : NavAction
        class Intent(val intent: android.content.Intent) : NavAction
        class Back(val paymentItemResult: PaymentItemResult?) : NavAction
    }
}

/** The store's logic: keeps the amount and the tab; confirming goes back with the amount (or package) for the phone. */
private class PaymentItemExecutor :
    MviStore<PaymentActions, Unit, PaymentItemScreenState, PaymentItemScreenState, PaymentItemState.NavAction> {
    private lateinit var store: MviStore.StoreObserver<PaymentItemScreenState, PaymentItemScreenState, Unit, PaymentItemState.NavAction>

    override fun subscribe(observer: MviStore.StoreObserver<PaymentItemScreenState, PaymentItemScreenState, Unit, PaymentItemState.NavAction>) {
        store = observer
    }

    override fun dispatch(action: Unit) = Unit

    override fun dispose() = Unit

    override fun accept(intent: PaymentActions) {
        val state = store.state
        when (intent) {
            PaymentActions.HeaderClick, PaymentActions.Back -> store.onLabel(PaymentItemState.NavAction.Back(null))
            is PaymentActions.TabSelected -> store.onMessage(state.copy(selectedTabSwitchPosition = intent.tabId))
            PaymentActions.Confirm -> if (state.isPayEnabled) store.onLabel(
                PaymentItemState.NavAction.Back(
                    PaymentItemResult(
                        state.phoneNumber,
                        state.payAmount,
                        state.selectedInternetPackageModel?.name?.takeIf { state.selectedTabSwitchPosition != 0 },
                    ),
                ),
            )
            is PaymentActions.PackageSelected ->
                store.onMessage(state.copy(selectedInternetPackageModel = intent.feature, internetPackagesBottomSheetModel = null))
            is PaymentActions.Toggle -> store.onMessage(state.copy(internetPackagesBottomSheetModel = null))
            PaymentActions.Dismiss -> store.onMessage(state.copy(selectedInternetPackageModel = null))
            is PaymentActions.InfoClick -> Unit
            PaymentActions.Help -> store.onMessage(state.copy(errorBottomSheetModel = null))
            is PaymentActions.AmountChanged -> store.onMessage(state.copy(amount = intent.value.filter(Char::isDigit)))
            is PaymentActions.PhoneChanged -> store.onMessage(state.copy(phoneNumber = intent.value.filter(Char::isDigit).take(12)))
        }
    }
}

// ---- the screen's composables, under the parameter names the fragment passes ----

/** A page header whose heading is the string [title]. */
fun HeadingHeader(@StringRes title: Int): PageHeaderType = PageHeaderType.HeadingHeader(TextResource(title))

@Composable
internal fun PaymentItemHeader(header: PageHeaderType, modifier: Modifier = Modifier, onCloseClick: () -> Unit) =
    Header(type = header, modifier = modifier, onNavigationClick = onCloseClick)

/** The phone number to pay for and the amount. */
@Composable
internal fun AmountField(state: PaymentItemScreenState, acceptAction: (PaymentActions) -> Unit) = Column {
    OutlinedTextField(
        value = state.phoneNumber,
        onValueChange = { acceptAction(PaymentActions.PhoneChanged(it)) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.mobile_payment_phone)) },
    )
    OutlinedTextField(
        value = state.amount,
        onValueChange = { acceptAction(PaymentActions.AmountChanged(it)) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.mobile_payment_amount)) },
    )
}

/** The tabs of the screen (payment, internet packages). */
@Composable
fun ScrollableTabRow(tabItemList: TabSwitchList<ListItem3>, selectedTabId: Int, onCheckableButtonClick: (Int) -> Unit) =
    TabRow(selectedTabIndex = selectedTabId) {
        tabItemList.list.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedTabId,
                onClick = { onCheckableButtonClick(index) },
                text = { Text(stringResource(tab.text.resId)) },
            )
        }
    }

/** The phone number the payment is for. */
@Composable
internal fun AmountFooter(state: PaymentItemScreenState, acceptAction: (PaymentActions) -> Unit) =
    Text(state.phoneNumber, Modifier.padding(top = 8.dp))

/** The pay button's text argument: the amount in sums. */
fun formatArgs(amount: Long): String = AmountFormat.format2(amount.toDouble())

/** A button after [model]. */
@Composable
fun ActionButton(model: ButtonModel, onClick: () -> Unit) = PrimaryButton(model, Modifier.fillMaxWidth(), onClick)

fun ButtonModel.Companion.create(text: Any, style: ButtonStyle, isEnabled: Boolean, isLoading: Boolean) =
    ButtonModel(text, style, isEnabled, isLoading)

/** The operator's internet packages, while [internetPackagesBottomSheetModel] is set. */
@Composable
fun PackageSheet(
    internetPackagesBottomSheetModel: List<PaymentItemPackage>?,
    onPackageItemInteract: (PaymentItemPackage) -> Unit,
    onClose: () -> Unit,
) {
    internetPackagesBottomSheetModel ?: return
    Column {
        internetPackagesBottomSheetModel.forEach { item ->
            Text(item.name, Modifier.fillMaxWidth().clickable { onPackageItemInteract(item) }.padding(12.dp))
        }
        TextButton(onClick = onClose) { Text(stringResource(R.string.cancel)) }
    }
}

/** The chosen package, with its removal and its information. */
@Composable
fun PackageRow(
    selectedInternetPackageModel: PaymentItemPackage?,
    onInternetPackageDeselected: () -> Unit,
    onInternetPackageInfoClick: () -> Unit,
) {
    selectedInternetPackageModel ?: return
    Text(selectedInternetPackageModel.name, Modifier.clickable(onClick = onInternetPackageInfoClick))
    TextButton(onClick = onInternetPackageDeselected) { Text(stringResource(R.string.cancel)) }
}

/** The error, while [errorBottomSheetModel] is set: its message, the back and the help buttons. */
@Composable
fun ErrorBottomSheet(errorBottomSheetModel: ObjectWrapper?, errorButtonClick: () -> Unit, onHelpButtonClick: () -> Unit) {
    errorBottomSheetModel ?: return
    Text(stringResource(errorBottomSheetModel.resId))
    TextButton(onClick = errorButtonClick) { Text(stringResource(R.string.ok)) }
    TextButton(onClick = onHelpButtonClick) { Text(stringResource(R.string.cancel)) }
}

/**
 * The screen's back inside the mobile flow, a Cicerone container with no NavController (androidx's
 * findNavController() throws there): the screen is the flow's first, so there is no previous entry to
 * hand the result to, and going up leaves the flow through the host's router.
 */
internal fun PaymentItemFragment.findNavController() = PaymentItemNavigation(this)

internal class PaymentItemNavigation(private val fragment: Fragment) {
    val previousBackStackEntry: NavBackStackEntry? get() = null

    fun navigateUp(): Boolean {
        (findDeps<PaymentItemDeps>(fragment) as MobileFlowGraph).finishFlow()
        return true
    }
}

/** A result callback that hands the result to [block]. */
fun <T> ResultDispatcher2(block: (T) -> Unit): ResultCallback2 = object : ResultCallback2 {
    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Any?) = block(result as T)
}

/** What the mobile payment flow takes from the main screen: the feature flags, the app and the back stack to leave by. */
fun mobileFlowHostDeps(activity: MainActivity): MobileFlowHostDeps = object : MobileFlowHostDeps {
    override val binding: FeatureConfig = ActivityComponentImpl.AppGraph.get(activity).featureConfig
    override fun getApplicationContext(): Context = activity.applicationContext
    /** Leaving the flow (its back) pops it off the main screen's back stack. */
    override val router: Router = Cicerone.create().also { cicerone ->
        cicerone.getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                if (commands.any { it is Back }) activity.supportFragmentManager.popBackStack()
            }
        })
    }.router
}
