package uz.myid.android.sdk

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.github.terrakok.cicerone.ResultListenerHandler
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.myhome.confirmation.dialog.args.MyHomeConfirmationDialogArgs
import uz.gallenex.feature.myhome.create.group.data.model.MyHome
import uz.gallenex.feature.myhome.create.group.data.model.RecipientType
import uz.gallenex.feature.myhome.create.group.data.model.request.CreateCheckRequest
import uz.gallenex.feature.myhome.create.group.data.model.request.CreateHomeRequest
import uz.gallenex.feature.myhome.flow.data.model.MyHomeChangeObserver

// What the my-home create-group screen (MyHomeCreateGroupFragment) gets from its component.

/** The create-group screen's component: its store and where the screen navigates. */
internal interface ScreenStateProvider3 {
    val state: TripleMapper

    val router: MyHomeCreateGroupRouter
}

/** Where the create-group screen goes. */
internal interface MyHomeCreateGroupRouter {
    /** Leaves the screen. */
    fun goBack()

    /** Asks whether to drop the added payments and leave; the result is true when the user confirms. */
    fun showConfirmExitDialog(args: MyHomeConfirmationDialogArgs): CreateGroupResult<Boolean>

    /** Opens the payment categories; the result is the payment picked there. */
    fun exitResult(): CreateGroupResult<TransferRequest2>

    /** Opens the details of the group just created. */
    fun openGroupDetails(homeId: String)
}

/** A result that a screen opened from the create-group screen hands back, delivered while [lifecycleOwner] lives. */
internal interface CreateGroupResult<T> {
    fun load(lifecycleOwner: LifecycleOwner, onResult: (T) -> Unit)
}

/** The confirm-exit dialog's answer, sent to the screen's store. */
internal class ConfirmDialogResultHandler(val fragment: MyHomeCreateGroupFragment) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        fragment.viewModel.accept(
            if (confirmed) MyHomeEvent.OnConfirmExitScreen else MyHomeEvent.OnConfirmationDialogCancel,
        )
    }
}

/**
 * The create-group screen's component, built from the flow's deps: a store over the my-home
 * service (saved payments to pick from, creating the home) and a router over the flow's router.
 */
internal class MyHomeCreateGroupComponent(private val deps: MyHomeCreateGroupDeps) : ScreenStateProvider3 {

    /** A new store each time the screen asks (the screen keeps it for its own lifetime). */
    override val state: TripleMapper
        get() = CreateGroupStore(
            StoreFactory.createStore(
                initialState = PaymentGroupState(),
                executorFactory = {
                    CreateGroupExecutor(
                        deps.featureDeps.errorHandler.create(MyHomeService::class.java),
                        deps.featureDeps.myHomeObserver,
                    )
                },
                reducer = ScreenStateReducer3(),
            ),
        )

    override val router: MyHomeCreateGroupRouter = CreateGroupRouter(deps.flowRouter)
}

private class CreateGroupStore(store: Store3<MyHomeEvent, PaymentGroupState, ScreenEffect2>) :
    TripleMapper, Store3<MyHomeEvent, PaymentGroupState, ScreenEffect2> by store

/**
 * The create-group logic: loads the saved payments once, adds picked or newly made payments,
 * removes them, keeps the typed name, and creates the home; leaving with added payments asks first.
 */
private class CreateGroupExecutor(
    private val service: MyHomeService,
    private val changeObserver: MyHomeChangeObserver,
) : MviStore<MyHomeEvent, Unit, PaymentGroupState, GroupMessage, ScreenEffect2> {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private lateinit var store: MviStore.StoreObserver<PaymentGroupState, GroupMessage, Unit, ScreenEffect2>
    private var paymentsLoaded = false

    /** Leaving the screen and adding a payment (MyHomeConfirmationIntentHandler), on this store's state and labels. */
    private val confirmation = MyHomeConfirmationIntentHandler()

    private val state get() = store.state

    override fun subscribe(observer: MviStore.StoreObserver<PaymentGroupState, GroupMessage, Unit, ScreenEffect2>) {
        store = observer
        confirmation.subscribe(object : MviStore.StoreObserver<PaymentGroupState, AsiaPayBottomSheetState, Merchants, ScreenEffect2> {
            override val state: PaymentGroupState get() = observer.state
            override fun onMessage(message: AsiaPayBottomSheetState) = Unit
            override fun onLabel(label: ScreenEffect2) = observer.onLabel(label)
            override fun onAction(action: Merchants) = Unit
        })
    }

    override fun dispatch(action: Unit) = Unit

    override fun dispose() {
        confirmation.dispose()
        scope.cancel()
    }

    override fun accept(intent: MyHomeEvent) {
        when (intent) {
            MyHomeEvent.OnStartScreen -> if (!paymentsLoaded && !state.isLoadingData) loadSavedPayments()
            MyHomeEvent.OnBackClick, MyHomeEvent.OnConfirmExitScreen, MyHomeEvent.OnAddPaymentClick ->
                confirmation.accept(intent)
            MyHomeEvent.OnConfirmationDialogCancel -> Unit
            is MyHomeEvent.OnNewPaymentReceived -> add(intent.payment.toAddedPayment())
            is MyHomeEvent.OnPaymentItemClick ->
                state.availablePayments.filterIsInstance<FavouritePayment>()
                    .find { it.id == intent.item.id }
                    ?.let { add(it.toAddedPayment()) }
            is MyHomeEvent.OnDeleteAddedPaymentClick ->
                store.onMessage(GroupMessage.AddedPaymentsChanged(state.addedPayments.filter { it.id != intent.item.listId }))
            // Text set while the input is not on screen (a rebind) is not the user's edit.
            is MyHomeEvent.GroupNameChanged ->
                if (intent.isViewAttached && intent.name != state.groupName.value) {
                    store.onMessage(GroupMessage.GroupNameChanged(GroupNameListItem(intent.name)))
                }
            MyHomeEvent.OnClearGroupNameClick -> store.onMessage(GroupMessage.GroupNameChanged(GroupNameListItem("")))
            is MyHomeEvent.BooleanEvent -> Unit
            MyHomeEvent.OnCreateHomeClick -> createHome()
        }
    }

    private fun add(payment: AddedPayment) {
        if (state.addedPayments.any { it.id == payment.id }) return
        store.onMessage(GroupMessage.AddedPaymentsChanged(state.addedPayments + payment))
    }

    private fun loadSavedPayments() {
        store.onMessage(GroupMessage.LoadingStarted)
        scope.launch {
            service.getFavouritePayments()
                .onSuccess { payments ->
                    paymentsLoaded = true
                    store.onMessage(GroupMessage.AvailablePaymentsLoaded(payments.mapNotNull { it.toFavouritePayment() }))
                }
                .onFailure {
                    store.onMessage(GroupMessage.LoadingFinished)
                    store.onLabel(ScreenEffect2.ShowMessage(R.string.error_try_later))
                }
        }
    }

    /** A home needs a name; the screen scrolls back to the name input when it is empty. */
    private fun createHome() {
        val name = state.groupName.value.trim()
        if (name.isEmpty()) {
            store.onLabel(ScreenEffect2.FocusOnInputError)
            return
        }
        if (state.isCreatingGroup || state.addedPayments.isEmpty()) return
        store.onMessage(GroupMessage.CreatingGroupChanged(true))
        val request = CreateHomeRequest(
            name = name,
            payments = state.addedPayments.map {
                CreateCheckRequest(
                    recipientId = it.recipientId,
                    amount = it.amount?.toLong(),
                    account = it.account,
                    params = it.params,
                )
            },
        )
        scope.launch {
            service.createHome(request)
                .onSuccess { home ->
                    store.onMessage(GroupMessage.GroupReset)
                    changeObserver.onChange()
                    store.onLabel(ScreenEffect2.NavigateToGroupDetails(MyHome(home.id, home.name, home.paymentCount)))
                }
                .onFailure {
                    store.onMessage(GroupMessage.CreatingGroupChanged(false))
                    store.onLabel(ScreenEffect2.ShowMessage(R.string.error_try_later))
                }
        }
    }
}

/** A saved payment picked from the list. */
private fun FavouritePayment.toAddedPayment() = AddedPayment(
    id = AddedPaymentListId(id, "saved_$id", isFromSavedPayments = true),
    recipientId = recipientId.orEmpty(),
    name = name,
    logoFull = logoFull,
    iconRes = if (recipientType == RecipientType.P2P) R.drawable.transfer else null,
    cardNumberMasked = cardNumberMasked,
    amount = amount,
    account = account,
    params = checkRequestParams,
)

/** A payment made on the categories screen. */
private fun TransferRequest2.toAddedPayment() = AddedPayment(
    id = AddedPaymentListId(timestamp, "new_${recipientIdString}_$timestamp", isFromSavedPayments = false),
    recipientId = recipientIdString,
    name = name,
    logoFull = null,
    iconRes = null,
    cardNumberMasked = null,
    amount = amount.toDouble(),
    account = reference,
    params = metadata,
)

private class CreateGroupRouter(private val flowRouter: MyHomeFlowRouter) : MyHomeCreateGroupRouter {
    override fun goBack() = flowRouter.back()

    override fun showConfirmExitDialog(args: MyHomeConfirmationDialogArgs): CreateGroupResult<Boolean> =
        object : CreateGroupResult<Boolean> {
            override fun load(lifecycleOwner: LifecycleOwner, onResult: (Boolean) -> Unit) {
                // The dialog shows over the screen that asked; its answer comes back through the flow's router.
                val fragment = (onResult as? ConfirmDialogResultHandler)?.fragment ?: return
                lifecycleOwner.disposeOnDestroy(
                    flowRouter.router.setResultListener(MY_HOME_CONFIRMATION_RESULT) { onResult(it as Boolean) },
                )
                ConfirmationDialogFragment().apply { arguments = bundleOf(MyHomeConfirmationDialogArgs::class.java.name to args) }
                    .show(fragment.childFragmentManager, null)
            }
        }

    /** The payment categories, where a new payment is chosen; the payment form hands it back. */
    override fun exitResult(): CreateGroupResult<TransferRequest2> =
        object : CreateGroupResult<TransferRequest2> {
            override fun load(lifecycleOwner: LifecycleOwner, onResult: (TransferRequest2) -> Unit) {
                lifecycleOwner.disposeOnDestroy(
                    flowRouter.router.setResultListener(NEW_PAYMENT_RESULT) { onResult(it as TransferRequest2) },
                )
                flowRouter.router.navigateTo(FragmentScreen(fragmentCreator = { MyHomeCategoriesFragment() }))
            }
        }

    /** The new home opens over the form; the main screen reloads its homes. */
    override fun openGroupDetails(homeId: String) {
        flowRouter.router.sendResult(MyHomeMainNavigator.CREATE_GROUP_RESULT, true)
        flowRouter.navigateToGroupDetails(homeId)
    }
}

/** Removes the result listener when this owner is destroyed. */
private fun LifecycleOwner.disposeOnDestroy(handler: ResultListenerHandler) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                handler.dispose()
                source.lifecycle.removeObserver(this)
            }
        }
    })
}
