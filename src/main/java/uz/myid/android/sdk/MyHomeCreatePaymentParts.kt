package uz.myid.android.sdk

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.myhome.create.payment.args.MyHomeCreatePaymentArgs
import uz.gallenex.legacy.payment.request.CheckRequest

// What the my-home payment form (MyHomeCreatePaymentFragment) names, written from its calls: a new
// payment of a home (its name, the merchant's account and the amount), checked by the bank and
// handed back to the screen that opened the categories.

/** What the form tells its store. */
sealed interface CreatePaymentIntent {
    data object OnStartScreen : CreatePaymentIntent

    data object OnBackClicked : CreatePaymentIntent

    data object OnRetryClicked : CreatePaymentIntent

    class NameChanged(val value: String) : CreatePaymentIntent

    class AccountChanged(val value: String) : CreatePaymentIntent

    class AmountChanged(val value: String) : CreatePaymentIntent

    data object OnSaveClicked : CreatePaymentIntent

    data object OnConfirmBack : CreatePaymentIntent

    data object OnDismissBack : CreatePaymentIntent
}

/** What the form shows besides its state. */
sealed interface CreatePaymentEffect {
    data object Loading : CreatePaymentEffect

    data object Idle : CreatePaymentEffect

    class Error(val message: String) : CreatePaymentEffect

    data object Dismissed : CreatePaymentEffect

    class Toast(@StringRes val messageRes: Int) : CreatePaymentEffect
}

data class CreatePaymentFormState(
    val contentState: PaymentDetailsViewState = PaymentDetailsViewState.Content,
    val name: String = "",
    val account: String = "",
    val amount: String = "",
    val isChecking: Boolean = false,
    /** Set while the form asks whether to drop what was typed and leave. */
    val backConfirmation: Boolean? = null,
    /** Set while the form asks whether to leave the whole adding of a payment. */
    val exitDialog: Boolean? = null,
) {
    val canSubmit: Boolean = name.isNotBlank() && account.isNotBlank() && (amount.toLongOrNull() ?: 0L) > 0 && !isChecking
}

/** The payment form's store. */
interface MyHomeCreatePaymentStore : Store3<CreatePaymentIntent, CreatePaymentFormState, CreatePaymentEffect>

/** The store's states, as the payment form reads them. */
fun <S : Any> Store3<*, S, *>.stateFlow(): StateFlow<S> = states

/** The state that a composable reads, updated with each new state. */
@Composable
fun <S> StateFlow<S>.observeState(): State<S> = collectAsState()

/** The store's effects. */
fun <L : Any> Store3<*, *, L>.sideEffects(): Flow<L> = labels

fun <S : Any> StoreLazyDelegate<S>.provide(): S = value

/** Shows the bank's refusal; the form's own state shows the checking. */
class CreatePaymentLoadingHandler(private val context: Context) {
    fun showLoading() = Unit

    fun hideLoading() = Unit

    fun showError(message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

internal interface PaymentComponent {
    fun createViewModel(): MyHomeCreatePaymentStore

    fun loadingHandler(): CreatePaymentLoadingHandler
}

/** The key under which the payment form hands its payment to the screen that opened the categories. */
internal const val NEW_PAYMENT_RESULT = "myhome_new_payment"

/** The payment form to [recipientId] of the category [serviceId]. */
internal fun MyHomeFlowRouter.openCreatePayment(serviceId: Long, recipientId: Long) {
    router.navigateTo(
        FragmentScreen(fragmentCreator = {
            MyHomeCreatePaymentFragment().apply {
                arguments = bundleOf(MyHomeCreatePaymentArgs::class.java.name to MyHomeCreatePaymentArgs(serviceId, recipientId))
            }
        }),
    )
}

/**
 * The payment form's component, built from the flow's deps: a store that checks the payment at the
 * bank and hands it back over the flow's router.
 */
internal class PaymentComponentImpl(
    private val deps: Repositories,
    private val args: MyHomeCreatePaymentArgs,
    private val context: Context,
) : PaymentComponent {

    private val flow get() = deps as MyHomeScreenDeps

    override fun createViewModel(): MyHomeCreatePaymentStore = CreatePaymentStore(
        StoreFactory.createStore(
            initialState = CreatePaymentFormState(),
            executorFactory = {
                CreatePaymentExecutor(
                    PaymentRepositoryImpl(flow.featureDeps.errorHandler.create(PaymentApi::class.java), CheckResponseMapper()),
                    args,
                    flow.flowRouter,
                )
            },
            reducer = object : Reducer<CreatePaymentFormState, CreatePaymentFormState> {
                override fun reduce(state: CreatePaymentFormState, message: CreatePaymentFormState) = message
            },
        ),
    )

    override fun loadingHandler() = CreatePaymentLoadingHandler(context)
}

private class CreatePaymentStore(store: Store3<CreatePaymentIntent, CreatePaymentFormState, CreatePaymentEffect>) :
    MyHomeCreatePaymentStore, Store3<CreatePaymentIntent, CreatePaymentFormState, CreatePaymentEffect> by store

/**
 * The form's logic: keeps what is typed; saving has the bank check the account, then hands the
 * payment back and leaves the categories, merchants and form; leaving with something typed asks first.
 */
private class CreatePaymentExecutor(
    private val repository: PaymentRepositoryImpl,
    private val args: MyHomeCreatePaymentArgs,
    private val flowRouter: MyHomeFlowRouter,
) : MviStore<CreatePaymentIntent, Unit, CreatePaymentFormState, CreatePaymentFormState, CreatePaymentEffect> {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private lateinit var store: MviStore.StoreObserver<CreatePaymentFormState, CreatePaymentFormState, Unit, CreatePaymentEffect>

    override fun subscribe(observer: MviStore.StoreObserver<CreatePaymentFormState, CreatePaymentFormState, Unit, CreatePaymentEffect>) {
        store = observer
    }

    override fun dispatch(action: Unit) = Unit

    override fun dispose() = scope.cancel()

    override fun accept(intent: CreatePaymentIntent) {
        val state = store.state
        when (intent) {
            CreatePaymentIntent.OnStartScreen, CreatePaymentIntent.OnRetryClicked -> Unit
            CreatePaymentIntent.OnBackClicked ->
                if (state.name.isEmpty() && state.account.isEmpty() && state.amount.isEmpty()) {
                    flowRouter.back()
                } else {
                    store.onMessage(state.copy(backConfirmation = true))
                }
            CreatePaymentIntent.OnConfirmBack -> {
                store.onMessage(state.copy(backConfirmation = null))
                flowRouter.back()
            }
            CreatePaymentIntent.OnDismissBack -> store.onMessage(state.copy(backConfirmation = null, exitDialog = null))
            is CreatePaymentIntent.NameChanged -> store.onMessage(state.copy(name = intent.value))
            is CreatePaymentIntent.AccountChanged -> store.onMessage(state.copy(account = intent.value))
            is CreatePaymentIntent.AmountChanged -> store.onMessage(state.copy(amount = intent.value.filter(Char::isDigit)))
            CreatePaymentIntent.OnSaveClicked -> if (state.canSubmit) save(state)
        }
    }

    private fun save(state: CreatePaymentFormState) {
        store.onMessage(state.copy(isChecking = true))
        store.onLabel(CreatePaymentEffect.Dismissed)
        store.onLabel(CreatePaymentEffect.Loading)
        val amount = state.amount.toLong()
        val request = CheckRequest(java.util.UUID.randomUUID().toString(), args.recipientId.toString(), amount, state.account, null, "860")
        scope.launch {
            repository.check(request)
                .onSuccess {
                    store.onLabel(CreatePaymentEffect.Idle)
                    flowRouter.router.sendResult(
                        NEW_PAYMENT_RESULT,
                        TransferRequest2(state.name, args.recipientId.toString(), amount, state.account, System.currentTimeMillis(), null, null),
                    )
                    // The form, the merchants and the categories close: the screen that opened them gets the payment.
                    repeat(3) { flowRouter.back() }
                }
                .onFailure {
                    store.onMessage(store.state.copy(isChecking = false))
                    store.onLabel(CreatePaymentEffect.Idle)
                    store.onLabel(CreatePaymentEffect.Error(it.message ?: ""))
                }
        }
    }
}

/** The form's page: its toolbar, then the content, the loading or the error with its retry. */
@Composable
fun ToolbarScaffold(
    @StringRes title: Int,
    contentState: PaymentDetailsViewState,
    onRetry: () -> Unit,
    style: ScreenStyle,
    navigation: ToolbarNavigation,
    content: @Composable () -> Unit,
) = Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
    Toolbar(ToolbarTitle.Text(stringResource(title)), navigation = navigation)
    when (contentState) {
        PaymentDetailsViewState.Loading -> CircularProgressIndicator()
        PaymentDetailsViewState.Error -> TextButton(onClick = onRetry) { Text(stringResource(R.string.ui_load_state_error_button_text)) }
        PaymentDetailsViewState.Content -> content()
    }
}

/** A page's look. */
enum class ScreenStyle { Default }

/** The payment's name, the merchant's account, the amount, and save. */
@Composable
fun CreatePaymentContent(state: CreatePaymentFormState, onIntent: (CreatePaymentIntent) -> Unit) =
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(
            value = state.name,
            onValueChange = { onIntent(CreatePaymentIntent.NameChanged(it)) },
            label = { Text(stringResource(R.string.myhome_create_payment_name)) },
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = state.account,
            onValueChange = { onIntent(CreatePaymentIntent.AccountChanged(it)) },
            label = { Text(stringResource(R.string.cheque_account)) },
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = state.amount,
            onValueChange = { onIntent(CreatePaymentIntent.AmountChanged(it)) },
            label = { Text(stringResource(R.string.myhome_create_payment_amount)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier.fillMaxWidth(),
        )
        Button(onClick = { onIntent(CreatePaymentIntent.OnSaveClicked) }, enabled = state.canSubmit, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.myhome_create_payment_save))
        }
    }

/** Asks whether to drop what was typed and leave. */
@Composable
fun BackConfirmationDialog(state: CreatePaymentFormState, onIntent: (CreatePaymentIntent) -> Unit) {
    if (state.backConfirmation == null) return
    ConfirmDialog(R.string.myhome_create_payment_leave, onIntent)
}

/** Asks whether to leave the adding of a payment. */
@Composable
fun ExitConfirmationDialog(state: CreatePaymentFormState, onIntent: (CreatePaymentIntent) -> Unit) {
    if (state.exitDialog == null) return
    ConfirmDialog(R.string.myhome_create_payment_leave, onIntent)
}

@Composable
private fun ConfirmDialog(@StringRes text: Int, onIntent: (CreatePaymentIntent) -> Unit) = AlertDialog(
    onDismissRequest = { onIntent(CreatePaymentIntent.OnDismissBack) },
    confirmButton = { TextButton(onClick = { onIntent(CreatePaymentIntent.OnConfirmBack) }) { Text(stringResource(R.string.myhome_create_group_exit)) } },
    dismissButton = { TextButton(onClick = { onIntent(CreatePaymentIntent.OnDismissBack) }) { Text(stringResource(R.string.myhome_payment_details_cancel)) } },
    text = { Text(stringResource(text)) },
)
