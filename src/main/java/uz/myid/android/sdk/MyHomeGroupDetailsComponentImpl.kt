package uz.myid.android.sdk

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.myhome.common.data.model.response.MyHomePaymentResponse
import uz.gallenex.feature.myhome.common.model.Payment
import uz.gallenex.feature.myhome.create.group.data.model.request.CreateCheckRequest
import uz.gallenex.feature.myhome.flow.data.model.MyHomeChangeObserver
import uz.gallenex.feature.myhome.group.details.args.MyHomeGroupDetailsArgs
import uz.gallenex.feature.myhome.group.details.data.model.MyHomeInfo

// What the my-home group-details screen (MyHomeGroupDetailsFragment) gets from its component.

/** What the group-details store does by itself: load the group when it starts, log a deletion. */
sealed interface PaymentsAction {
    data object LoadPaymentsAction : PaymentsAction

    data object OnGroupDeletedAction : PaymentsAction
}

/** A bootstrapper that hands the store the given actions once it starts. */
typealias SimpleBootstrapper<A> = ActionBootstrapper<A>

/** Several executors of one store serving as one. */
typealias ExecutorWrapper<Intent, Action, State, Message, Label> = ActionExecutors<Intent, Action, State, Message, Label>

/** [createStore] with its observers named as the store's loggers. */
fun <Intent : Any, Action : Any, State : Any, Message : Any, Label : Any> StoreFactory.createStore(
    autoInit: Boolean = true,
    initialState: State,
    bootstrapper: ActionBootstrapper<Action>? = null,
    executorFactory: () -> MviStore<Intent, Action, State, Message, Label>,
    reducer: Reducer<State, Message>,
    logger: Set<AnalyticsHandler>,
): Store3<Intent, State, Label> = createStore(autoInit, initialState, bootstrapper, executorFactory, logger, reducer)

/**
 * The group-details screen's component, built from the flow's deps: the screen's store (its
 * logic over the my-home service, with the screen's analytics) and a navigator over the flow's
 * router.
 */
internal class MyHomeGroupDetailsComponentImpl(
    private val deps: MyHomeGroupDetailsDeps,
    private val args: MyHomeGroupDetailsArgs,
) : MyHomeGroupDetailsComponent {

    /** The executor of the screen's store, which loads the group anew once a payment was added to it. */
    private var executor: GroupDetailsExecutor? = null

    private val navigator = GroupDetailsNavigator(
        deps.flowRouter,
        deps.featureDeps.errorHandler.create(MyHomePaymentApi::class.java),
    ) { executor?.accept(PaymentsIntent.LoadPayments) }

    override fun createViewModel(): MyHomeGroupDetailsViewModel = CardStore2(
        executors = setOf(
            GroupDetailsExecutor(
                args.homeId,
                deps.featureDeps.errorHandler.create(MyHomeService::class.java),
                deps.featureDeps.myHomeObserver,
            ).also { executor = it },
        ),
        storeFactory = StoreFactory,
        observer = AnalyticsMessageHandler3(deps.featureDeps.repository),
    )

    override fun getNavigator5(): MyHomeGroupDetailsNavigator = navigator
}

/**
 * The group-details logic: loads the home's name and payments (at start, on retry and after a
 * screen opened from here changed something), opens a payment (a transfer for P2P, else its
 * details), and deletes the home after the user confirms.
 */
private class GroupDetailsExecutor(
    private val homeId: String,
    private val service: MyHomeService,
    private val changeObserver: MyHomeChangeObserver,
) : MviStore<PaymentsIntent, PaymentsAction, MyHomeGroupDetailsState, GroupEvent, NavigationEffect> {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private lateinit var store: MviStore.StoreObserver<MyHomeGroupDetailsState, GroupEvent, PaymentsAction, NavigationEffect>

    override fun subscribe(observer: MviStore.StoreObserver<MyHomeGroupDetailsState, GroupEvent, PaymentsAction, NavigationEffect>) {
        store = observer
    }

    override fun dispatch(action: PaymentsAction) {
        if (action == PaymentsAction.LoadPaymentsAction) load()
    }

    override fun dispose() = scope.cancel()

    override fun accept(intent: PaymentsIntent) {
        when (intent) {
            PaymentsIntent.OnStartScreen -> Unit
            PaymentsIntent.OnBackClick -> store.onLabel(NavigationEffect.NavigateBack(isGroupDeleted = false))
            PaymentsIntent.OnAddPaymentClick -> store.onLabel(NavigationEffect.NavigateToAddPayment(homeId))
            PaymentsIntent.OnDeleteGroupClick -> store.onMessage(GroupEvent.ShowConfirmDeleteDialog)
            PaymentsIntent.OnConfirmDeleteGroup -> deleteHome()
            PaymentsIntent.OnCancelDeleteGroup,
            PaymentsIntent.DismissConfirmDialog,
            -> if (!store.state.isDeleteRequestLoading) store.onMessage(GroupEvent.DismissConfirmDialog)
            PaymentsIntent.LoadPayments,
            PaymentsIntent.OnRetryLoadDataClick,
            -> load()
            is PaymentsIntent.OnPaymentClick -> {
                val payment = intent.payment
                store.onLabel(
                    if (payment.isP2P) {
                        NavigationEffect.NavigateToP2P(payment.account.orEmpty(), payment.amount.toDouble())
                    } else {
                        NavigationEffect.NavigateToPaymentDetails(payment.id, payment.recipientId)
                    },
                )
            }
        }
    }

    /** The home and its payments are asked for together; either failing shows the error state. */
    private fun load() {
        store.onMessage(GroupEvent.SetLoadingState)
        scope.launch {
            runCatching {
                coroutineScope {
                    val home = async { service.getHome(homeId).getOrThrow() }
                    val payments = async { service.getHomePayments(homeId).getOrThrow() }
                    MyHomeInfo(home.await().name, home.await().paymentCount, payments.await().map { it.toPayment() })
                }
            }
                .onSuccess { store.onMessage(GroupEvent.UpdateGroupDetails(it.name, it.payments, it.paymentsCount)) }
                .onFailure { store.onMessage(GroupEvent.SetErrorState) }
        }
    }

    private fun deleteHome() {
        if (store.state.isDeleteRequestLoading) return
        store.onMessage(GroupEvent.UpdateDeleteLoadingState(isLoading = true))
        scope.launch {
            service.deleteHome(homeId)
                .onSuccess {
                    store.onMessage(GroupEvent.DeleteGroupRequestFinished)
                    store.onAction(PaymentsAction.OnGroupDeletedAction)
                    changeObserver.onChange()
                    store.onLabel(NavigationEffect.NavigateBack(isGroupDeleted = true))
                }
                .onFailure {
                    store.onMessage(GroupEvent.DeleteGroupRequestFinished)
                    store.onLabel(NavigationEffect.ShowMessage(R.string.error_try_later))
                }
        }
    }
}

/**
 * A home's payment as the screen shows it: P2P ones with the transfer icon and the card's last
 * four digits, others with their logo; the balance (major units, as text) in hundredths.
 */
private fun MyHomePaymentResponse.toPayment(): Payment {
    val isP2P = params?.get("recipientType") == "P2P"
    val cardTail = params?.get("maskedPan")?.takeLast(4)?.takeIf { it.length == 4 && it.all(Char::isDigit) }
    return Payment(
        id = id,
        homeId = homeId,
        name = name,
        logo = if (isP2P) IconValue(R.drawable.transfer) else IconValue(logo ?: params?.get("logo").orEmpty()),
        isP2P = isP2P,
        recipientId = recipientId,
        amount = amount,
        account = account,
        balance = balance?.toDoubleOrNull()?.let { java.math.BigDecimal.valueOf(it).movePointRight(2).toLong() },
        cardLastNumbers = if (isP2P) cardTail else null,
    )
}

/** Where the group-details screen goes, over the flow's router. */
private class GroupDetailsNavigator(
    private val flowRouter: MyHomeFlowRouter,
    private val paymentApi: MyHomePaymentApi,
    private val onPaymentAdded: () -> Unit,
) : MyHomeGroupDetailsNavigator {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** The main screen reloads its homes when the group was deleted. */
    override fun navigateBack(isGroupDeleted: Boolean) {
        flowRouter.router.sendResult(MyHomeMainNavigator.HOME_RESULT, isGroupDeleted)
        flowRouter.back()
    }

    /** The card-to-card form to the saved payment's card [account] (the number is the card's token, as a recent card's), with its [amount] (the form's state keeps it as savedAmount); it sends no result back. */
    override fun fetchRate(account: String, amount: Double): LiveData<Boolean> {
        flowRouter.router.navigateTo(FragmentScreen(fragmentCreator = { P2PTransferHelper.createTransferFragment(account, "", "", account, "", amount, "860") }))
        return MutableLiveData()
    }

    /** The payment's details; true comes back when the payment was deleted there. */
    override fun fetchDetails(paymentId: String): LiveData<Boolean> = flowRouter.openPaymentDetails(paymentId)

    /** The payment categories, to add a payment to the group: the payment form's payment is added to the home at the bank. */
    override fun setBalance(groupId: String, homeId: String) {
        flowRouter.router.setResultListener(NEW_PAYMENT_RESULT) { result ->
            val payment = result as TransferRequest2
            scope.launch {
                paymentApi.addPayment(homeId, CreateCheckRequest(null, payment.recipientIdString, payment.amount, payment.reference, payment.metadata))
                    .onSuccess { onPaymentAdded() }
            }
        }
        flowRouter.router.navigateTo(FragmentScreen(fragmentCreator = { MyHomeCategoriesFragment() }))
    }
}
