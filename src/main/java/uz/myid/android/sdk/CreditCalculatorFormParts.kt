package uz.myid.android.sdk

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import uz.anormobile.retail.R
import uz.gallenex.feature.microloan.credit.calculator.form.args.CreditCalculatorFormArgs
import uz.gallenex.feature.microloan.credit.calculator.form.ui.model.CreditCalculatorPaymentModel
import uz.gallenex.feature.microloan.questionnaire.form.args.QuestionnaireFormArgs
import uz.gallenex.feature.microloan.user.data.form.args.UserDataFormArgs

// The credit calculator's screen (CreditCalculatorFormFragment): what it calls and no file holds, written from its calls.
// The first commit's component, store, executor (CreditCalculatorViewModel), reducer and events are of another version
// (a store built from a StoreFactory with a mapper over an event bus, and a state that no file holds); the screen's own
// stand here, the fragment importing the component and the store by these names. The plan is the first commit's
// CreditCalculatorPaymentModel (its payments are CreditCalculatorPlan, the shrunk GD3).

/** What the calculator takes from the screens above it: the bank's API and the flow's router. */
interface CreditCalculatorParentDependencies : BaseComponent {
    fun getRetrofitBuilder(): Retrofit
    fun getCreditCalculatorRouter(): CreditCalculatorRouter
}

/** Where the calculator goes. */
interface CreditCalculatorRouter {
    fun openOpportunityScreen()
    fun openQuestionnaireForm(args: QuestionnaireFormArgs)
    fun back()
    fun openUserDataForm(args: UserDataFormArgs)
}

/** The calculator's component: its store (the fragment's view model) and its router. */
internal interface CreditCalculatorDependencies {
    val viewModel: CreditCalculatorScreenStore
    val router: CreditCalculatorRouter
}

internal class CreditCalculatorScreenComponent(
    deps: CreditCalculatorParentDependencies,
    args: CreditCalculatorFormArgs,
) : CreditCalculatorDependencies {
    override val viewModel =
        CreditCalculatorScreenStore(deps.getRetrofitBuilder().create(CreditCalculatorScreenService::class.java), args)
    override val router = deps.getCreditCalculatorRouter()
}

/** The questionnaire's args, in the calculator's shape: the product's questionnaire, a new draft. */
@Suppress("UNUSED_PARAMETER")
fun QuestionnaireFormArgs(isFullFlow: Boolean, isActivation: Boolean, productId: Long) =
    QuestionnaireFormArgs(draftSaved = false, readOnly = false, questionnaireId = productId)

/** The user data form's args, in the calculator's shape: editable and required (its args have no place for the product). */
@Suppress("UNUSED_PARAMETER")
fun UserDataFormArgs(isFullFlow: Boolean, isActivation: Boolean, productId: Long) =
    UserDataFormArgs(isEditable = true, isRequired = true, lastUpdated = 0L)

/** The bank's credit calculation: the monthly plan of an amount over a term at a rate, and the client's role. */
interface CreditCalculatorScreenService {
    @POST("services/creditms/api/v1/calculate")
    suspend fun calculate(@Body request: CreditCalculatorScreenRequest): Result2<CreditCalculatorScreenAnswer>
}

class CreditCalculatorScreenRequest(val productId: Long, val amount: Long, val term: Long, val rate: String)

class CreditCalculatorScreenAnswer(
    val productId: Long,
    val userRole: String?,
    val dateTitle: String,
    val amountTitle: String,
    val paymentPlans: List<CreditCalculatorPlan>?,
)

/** One monthly payment of the plan. */
class CreditCalculatorPlan(val date: String, val amount: String)

/** Where the calculator sends the screen. */
enum class CreditCalculatorNavigationEvent { opportunityScreen, questionnaireScreen, backScreen, userDataScreen }

data class CreditCalculatorScreenState(
    val amount: Long,
    val term: Long,
    val rate: String,
    val period: String,
    val productId: Long = 0L,
    val creditCalculatorPaymentModel: CreditCalculatorPaymentModel? = null,
    val userRole: UserRoleState = UserRoleState.RoleFullClient,
    val isVisibleUserRoleComponent: Boolean = false,
    /** The plan is being calculated (the button below shows its progress). */
    val loadingStatus: Boolean = false,
    val failed: Boolean = false,
    /** The amount the screen opened with; the slider goes up to twice it. */
    val openingAmount: Long = amount,
)

/** The calculator's store: the plan calculated by the bank for the amount chosen, and the way on. */
internal class CreditCalculatorScreenStore(service: CreditCalculatorScreenService, args: CreditCalculatorFormArgs) :
    Store3<CalculatorIntent, CreditCalculatorScreenState, CreditCalculatorNavigationEvent> by StoreFactory.createStore(
        initialState = CreditCalculatorScreenState(args.amount, args.term, args.rate, args.period),
        bootstrapper = ActionBootstrapper(Unit),
        executorFactory = { CreditCalculatorScreenExecutor(service) },
        reducer = CreditCalculatorScreenReducer(),
    )

class CreditCalculatorScreenReducer : Reducer<CreditCalculatorScreenState, CreditCalculatorScreenState> {
    override fun reduce(state: CreditCalculatorScreenState, message: CreditCalculatorScreenState) = message
}

class CreditCalculatorScreenExecutor(private val service: CreditCalculatorScreenService) :
    MviStore<CalculatorIntent, Unit, CreditCalculatorScreenState, CreditCalculatorScreenState, CreditCalculatorNavigationEvent> {
    private var observer: MviStore.StoreObserver<CreditCalculatorScreenState, CreditCalculatorScreenState, Unit, CreditCalculatorNavigationEvent>? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var calculation: Job? = null

    override fun subscribe(observer: MviStore.StoreObserver<CreditCalculatorScreenState, CreditCalculatorScreenState, Unit, CreditCalculatorNavigationEvent>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: Unit) = calculate()

    private fun update(change: (CreditCalculatorScreenState) -> CreditCalculatorScreenState) {
        observer?.let { it.onMessage(change(it.state)) }
    }

    override fun accept(intent: CalculatorIntent) {
        val state = observer?.state ?: return
        when (intent) {
            CalculatorIntent.LoadCalculateForm, CalculatorIntent.CalculateMonthlyPayment -> calculate()
            is CalculatorIntent.ChangeAmount -> {
                update { it.copy(amount = intent.amount) }
                calculate()
            }
            is CalculatorIntent.ChangeCreditRate -> update { it.copy(rate = intent.rate) }
            CalculatorIntent.ProceedToCheckout ->
                if (state.userRole == UserRoleState.RoleFullClient) observer?.onLabel(CreditCalculatorNavigationEvent.questionnaireScreen)
                else update { it.copy(isVisibleUserRoleComponent = true) }
            CalculatorIntent.OnBecomeClientButtonClicked -> observer?.onLabel(CreditCalculatorNavigationEvent.opportunityScreen)
            CalculatorIntent.CloseUserRoleComponent -> update { it.copy(isVisibleUserRoleComponent = false) }
            CalculatorIntent.ExitScreen -> observer?.onLabel(CreditCalculatorNavigationEvent.backScreen)
            else -> Unit
        }
    }

    private fun calculate() {
        val state = observer?.state ?: return
        update { it.copy(loadingStatus = true, failed = false) }
        calculation?.cancel()
        calculation = scope.launch {
            val answer = service.calculate(CreditCalculatorScreenRequest(state.productId, state.amount, state.term, state.rate)).getOrNull()
            update {
                if (answer == null) it.copy(loadingStatus = false, failed = true)
                else it.copy(
                    loadingStatus = false,
                    productId = answer.productId,
                    userRole = when (answer.userRole) {
                        "ROLE_NOT_CLIENT" -> UserRoleState.RoleNoteClient
                        "ROLE_NOT_RESIDENT" -> UserRoleState.RoleNotResident
                        else -> UserRoleState.RoleFullClient
                    },
                    creditCalculatorPaymentModel = CreditCalculatorPaymentModel(
                        CreditCalculatorPaymentModel.PaymentModel(answer.dateTitle, answer.amountTitle, answer.paymentPlans.orEmpty()),
                        emptyList(),
                    ),
                )
            }
        }
    }
}

/** Back presses go to [onBack] instead of popping the fragment. */
@Composable
fun FragmentBackHandler(onBack: () -> Unit) = BackHandler(onBack = onBack)

/** The calculator: the amount (a slider up to twice the amount the screen opened with), the term, the rate, and the plan. */
@Composable
fun CreditCalculatorScreen(
    state: CreditCalculatorScreenState,
    isBottomSheetViewProducts: Boolean,
    modifier: Modifier = Modifier,
    onIntent: (CalculatorIntent) -> Unit,
) {
    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(R.string.credit_calculator_title))
        Text(stringResource(R.string.credit_calculator_amount, state.amount))
        Slider(
            value = state.amount.toFloat(),
            onValueChange = { onIntent(CalculatorIntent.ChangeAmount(it.toLong())) },
            valueRange = 0f..(state.openingAmount * 2).coerceAtLeast(1).toFloat(),
        )
        Text(stringResource(R.string.credit_calculator_term, state.term, state.rate))
        if (state.failed) {
            TextButton({ onIntent(CalculatorIntent.CalculateMonthlyPayment) }) { Text(stringResource(R.string.credit_calculator_retry)) }
        }
        val plan = state.creditCalculatorPaymentModel?.paymentModel
        if (isBottomSheetViewProducts && plan != null) {
            Row(Modifier.fillMaxWidth().padding(top = 12.dp)) {
                Text(plan.dateTitle, Modifier.weight(1f))
                Text(plan.amountTitle)
            }
            plan.paymentPlans.forEach {
                Row(Modifier.fillMaxWidth().padding(top = 8.dp)) {
                    Text(it.date, Modifier.weight(1f))
                    Text(it.amount)
                }
            }
        }
    }
}

/** Why a client who is not a full client can't go on ([UserRoleState]'s icon, title and text), over the calculator. */
@Composable
fun UserRoleComponent(
    userRole: UserRoleState,
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    onIntent: (CalculatorIntent) -> Unit,
) {
    if (!isVisible || userRole.getTitleRes() == 0) return
    Surface(modifier.fillMaxSize()) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(userRole.getTitleRes()))
            Text(stringResource(userRole.getBodyTextRes()), Modifier.padding(top = 8.dp))
            Button({ onIntent(CalculatorIntent.OnBecomeClientButtonClicked) }, Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Text(stringResource(R.string.credit_calculator_become_client))
            }
            TextButton({ onIntent(CalculatorIntent.CloseUserRoleComponent) }, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.credit_calculator_close))
            }
        }
    }
}

/** The bar under the plan: "Continue", with the calculation's progress. */
@Composable
fun LoanProductsViewDialog(
    loadingStatus: Boolean,
    modifier: Modifier = Modifier,
    onIntent: (CalculatorIntent) -> Unit,
) {
    Button({ onIntent(CalculatorIntent.ProceedToCheckout) }, modifier.padding(16.dp), enabled = !loadingStatus) {
        if (loadingStatus) CircularProgressIndicator() else Text(stringResource(R.string.credit_calculator_continue))
    }
}
