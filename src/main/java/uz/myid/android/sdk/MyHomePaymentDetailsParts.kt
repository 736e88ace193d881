package uz.myid.android.sdk

import android.os.Parcelable
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.GET
import retrofit2.http.Path
import uz.anormobile.retail.R
import uz.gallenex.feature.myhome.common.data.model.response.MyHomePaymentResponse
import uz.gallenex.feature.myhome.create.group.data.model.request.CreateCheckRequest
import uz.gallenex.feature.myhome.payment.details.args.MyHomePaymentDetailsArgs
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest

// What the my-home payment details screen (MyHomePaymentDetailsFragment) names, written from its
// calls: the payment of a home (its name, account and amount), deleted after a confirmation.

/** The bank's calls for one payment of a home, and adding one. The paths are not in the sources: written in the style of MyHomeService. */
internal interface MyHomePaymentApi {
    @GET("services/myhome/api/v1/payments/{paymentId}")
    suspend fun getPayment(@Path("paymentId") paymentId: String): Result<MyHomePaymentResponse>

    @DELETE("services/myhome/api/v1/payments/{paymentId}")
    suspend fun deletePayment(@Path("paymentId") paymentId: String): Result<Unit>

    /** Adds a payment to a home (as a home's payments are sent when it is created). */
    @POST("services/myhome/api/v1/homes/{homeId}/payments")
    suspend fun addPayment(@Path("homeId") homeId: String, @Body request: CreateCheckRequest): Result<Unit>
}

/** The deps of the payment details screen: those of the my-home flow. */
internal interface MyHomePaymentDetailsDeps : MyHomeScreenDeps

/** The screen's content: loading, failed (with a retry) or shown. */
sealed interface PaymentDetailsViewState {
    data object Loading : PaymentDetailsViewState

    data object Error : PaymentDetailsViewState

    data object Content : PaymentDetailsViewState
}

data class MyHomePaymentDetailsState(
    val viewState: PaymentDetailsViewState = PaymentDetailsViewState.Loading,
    val payment: MyHomePaymentResponse? = null,
    val isDialogOpen: Boolean = false,
) {
    /** The confirmation's text: the payment's name. */
    val dialogText: String = payment?.name.orEmpty()
}

/** Where the screen goes and what it tells (as NavigationEvent13, whose NavigateToPay carries another version's legacy payment result, out). */
sealed interface PaymentDetailsLabel {
    data object NavigateBack : PaymentDetailsLabel

    class NavigateToPay(val paymentDetails: MyHomePaymentResponse) : PaymentDetailsLabel

    class ShowMessage(@StringRes val messageResId: Int) : PaymentDetailsLabel

    data object NavigateToGroupDetailsOnPaymentDeleted : PaymentDetailsLabel
}

/** The payment details screen's store. */
interface MyHomePaymentDetailsViewModel : Store3<PaymentScreenAction, MyHomePaymentDetailsState, PaymentDetailsLabel>

internal interface PaymentDetailsNavigator {
    fun navigateBack()

    fun navigateToPay(paymentDetails: MyHomePaymentResponse)

    fun navigateToGroupDetailsOnPaymentDeleted()
}

internal interface PaymentDetailsComponent {
    fun viewModel(): MyHomePaymentDetailsViewModel

    val navigator: PaymentDetailsNavigator
}

/** The screen's arguments, kept under their class name. */
inline fun <reified T : Parcelable> Bundle.args(): T = argument()

/** A store kept in the fragment's ViewModel store, made once the fragment reaches [state]. */
inline fun <reified S : Any> Fragment.viewModelInstance(state: Lifecycle.State, noinline factory: () -> S): StoreLazyDelegate<S> =
    storeLazy(state, factory)

/** The store's states. */
fun <S : Any> Store3<*, S, *>.toStateFlow(): StateFlow<S> = states

/** The state that a composable reads, updated with each new state. */
@Composable
fun <S> StateFlow<S>.toStateHolder(): State<S> = collectAsState()

/**
 * The payment details' component, built from the flow's deps: a store over the bank's payment
 * calls and a navigator over the flow's router, which tells the group details when the payment
 * was deleted.
 */
internal class PaymentDetailsComponentImpl(
    private val deps: MyHomePaymentDetailsDeps,
    private val args: MyHomePaymentDetailsArgs,
) : PaymentDetailsComponent {

    override fun viewModel(): MyHomePaymentDetailsViewModel = PaymentDetailsStore(
        StoreFactory.createStore(
            initialState = MyHomePaymentDetailsState(),
            bootstrapper = ActionBootstrapper(Unit),
            executorFactory = {
                PaymentDetailsExecutor(deps.featureDeps.errorHandler.create(MyHomePaymentApi::class.java), args.paymentId)
            },
            reducer = object : Reducer<MyHomePaymentDetailsState, MyHomePaymentDetailsState> {
                override fun reduce(state: MyHomePaymentDetailsState, message: MyHomePaymentDetailsState) = message
            },
        ),
    )

    override val navigator: PaymentDetailsNavigator = DetailsNavigator(deps.flowRouter, deps.flowHandler)
}

private class PaymentDetailsStore(store: Store3<PaymentScreenAction, MyHomePaymentDetailsState, PaymentDetailsLabel>) :
    MyHomePaymentDetailsViewModel, Store3<PaymentScreenAction, MyHomePaymentDetailsState, PaymentDetailsLabel> by store

/** Loads the payment when the store starts and on a retry; deleting asks first. */
private class PaymentDetailsExecutor(
    private val api: MyHomePaymentApi,
    private val paymentId: String,
) : MviStore<PaymentScreenAction, Unit, MyHomePaymentDetailsState, MyHomePaymentDetailsState, PaymentDetailsLabel> {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private lateinit var store: MviStore.StoreObserver<MyHomePaymentDetailsState, MyHomePaymentDetailsState, Unit, PaymentDetailsLabel>

    override fun subscribe(observer: MviStore.StoreObserver<MyHomePaymentDetailsState, MyHomePaymentDetailsState, Unit, PaymentDetailsLabel>) {
        store = observer
    }

    override fun dispatch(action: Unit) = load()

    override fun dispose() = scope.cancel()

    override fun accept(intent: PaymentScreenAction) {
        val state = store.state
        when (intent) {
            PaymentScreenAction.OnBackClick -> store.onLabel(PaymentDetailsLabel.NavigateBack)
            PaymentScreenAction.OnErrorRetryClick -> load()
            PaymentScreenAction.OnPayClick -> state.payment?.let { store.onLabel(PaymentDetailsLabel.NavigateToPay(it)) }
            PaymentScreenAction.OnDeleteClick -> if (state.payment != null) store.onMessage(state.copy(isDialogOpen = true))
            PaymentScreenAction.OnCancelDeletePayment, PaymentScreenAction.DismissConfirmDialog ->
                store.onMessage(state.copy(isDialogOpen = false))
            PaymentScreenAction.OnConfirmDeletePayment -> delete()
            PaymentScreenAction.OnStartScreen -> Unit
        }
    }

    private fun load() {
        store.onMessage(store.state.copy(viewState = PaymentDetailsViewState.Loading))
        scope.launch {
            api.getPayment(paymentId)
                .onSuccess { store.onMessage(store.state.copy(viewState = PaymentDetailsViewState.Content, payment = it)) }
                .onFailure { store.onMessage(store.state.copy(viewState = PaymentDetailsViewState.Error)) }
        }
    }

    private fun delete() {
        store.onMessage(store.state.copy(isDialogOpen = false))
        scope.launch {
            api.deletePayment(paymentId)
                .onSuccess { store.onLabel(PaymentDetailsLabel.NavigateToGroupDetailsOnPaymentDeleted) }
                .onFailure { store.onLabel(PaymentDetailsLabel.ShowMessage(R.string.error_try_later)) }
        }
    }
}

/** The payment details' navigator, and the result that the group details screen waits for. */
private class DetailsNavigator(
    private val flowRouter: MyHomeFlowRouter,
    private val flowHandler: MyHomeFlowActionHandler,
) : PaymentDetailsNavigator {
    override fun navigateBack() = flowRouter.back()

    /** The payment's pay screen, which the flow's handler has the host open. */
    override fun navigateToPay(paymentDetails: MyHomePaymentResponse) = flowHandler.show(PaymentDetailsLegacy(paymentDetails))

    override fun navigateToGroupDetailsOnPaymentDeleted() {
        flowRouter.router.sendResult(PAYMENT_DELETED_RESULT, true)
        flowRouter.back()
    }
}

/**
 * A home's payment's pay screen, as the host's PaymentNavigator opens it with the new payment screen off: the cheque
 * screen of the payment's recipient (from the payment catalogue), which checks the payment (its account, amount and
 * fields) with the bank again, then pays it.
 */
internal fun MainActivity.openMyHomePayment(paymentDetailsLegacy: PaymentDetailsLegacy) {
    val payment = paymentDetailsLegacy.payment
    val recipient = viewModel.repository.database.categoryDao().observeRecipient(payment.recipientId.toLongOrNull() ?: 0L)
    recipient.observe(this, object : Observer<EntityRecipient?> {
        override fun onChanged(value: EntityRecipient?) {
            recipient.removeObserver(this)
            if (value == null) return
            val request = CreateChequeRequest(
                UUID.randomUUID().toString(), payment.recipientId, payment.amount, payment.account, payment.params?.let { HashMap(it) }, "860",
            )
            val body = Gson().toJson(request)
            UiUtils.openFragment(
                supportFragmentManager,
                PaymentChequeFragment.newInstanceSaved(
                    payment.name, body, value, null, true, body, payment.amount.toDouble(), false, request, payment.account,
                ),
                true,
                true,
            )
        }
    })
}

/** The key under which the payment details tell the group details that the payment was deleted. */
internal const val PAYMENT_DELETED_RESULT = "myhome_payment_deleted"

/** The payment details of [paymentId], whose deletion comes back as true. */
internal fun MyHomeFlowRouter.openPaymentDetails(paymentId: String): LiveData<Boolean> {
    val result = MutableLiveData<Boolean>()
    router.setResultListener(PAYMENT_DELETED_RESULT) { result.value = it as Boolean }
    router.navigateTo(
        com.github.terrakok.cicerone.androidx.FragmentScreen(fragmentCreator = {
            MyHomePaymentDetailsFragment().apply {
                // The group's payment row gives only the payment's id.
                arguments = androidx.core.os.bundleOf(
                    MyHomePaymentDetailsArgs::class.java.name to MyHomePaymentDetailsArgs(paymentId, ""),
                )
            }
        }),
    )
    return result
}

/** The screen: its header (back, title, delete), then the content, the loading or the error with its retry. */
@Composable
fun PaymentDetailsScaffold(
    @StringRes pageTitle: Int,
    viewState: PaymentDetailsViewState,
    onRetryClick: () -> Unit,
    topBarCellsConfig: Any?,
    backButton: PageHeaderIconButton,
    actionButtons: PageHeaderIconButton,
    content: @Composable () -> Unit,
) = Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
    Footer(PageHeaderType.HeadingHeader(pageTitle), leading = backButton, trailing = actionButtons)
    when (viewState) {
        PaymentDetailsViewState.Loading -> CircularProgressIndicator()
        PaymentDetailsViewState.Error -> TextButton(onClick = onRetryClick) {
            Text(stringResource(R.string.ui_load_state_error_button_text))
        }
        PaymentDetailsViewState.Content -> content()
    }
}

object PaymentDetailsDefaults {
    /** The header's cells: the default ones. */
    val topBarCellsConfig: Any? = null
}

/** The payment: its name, account and amount. */
@Composable
fun PaymentDetailsContent(state: MyHomePaymentDetailsState, onAction: (PaymentScreenAction) -> Unit) =
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val payment = state.payment ?: return@Column
        Text(payment.name)
        payment.account?.let { Text(it) }
        Text(payment.amount.toString())
    }

/** Asks whether to delete the payment. */
@Composable
fun DeleteConfirmDialog(
    isVisible: Boolean,
    text: String,
    @StringRes title: Int,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    if (!isVisible) return
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { TextButton(onClick = onConfirmClick) { Text(stringResource(R.string.myhome_group_details_delete)) } },
        dismissButton = { TextButton(onClick = onDismissClick) { Text(stringResource(R.string.myhome_payment_details_cancel)) } },
        title = { Text(stringResource(title)) },
        text = { Text(text) },
    )
}
