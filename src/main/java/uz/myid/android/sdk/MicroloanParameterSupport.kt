package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import uz.anormobile.retail.R
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.credits.microloan.args.MicroloanParameterArgs

// The microloan parameter form's names that no file holds (MicroloanParameterFragment's component, store, state,
// intents, navigation and the args it builds), written from the fragment's calls. The first commit's
// MicroloanComponentImpl/MicroloanParameterStore/MicroloanState are another version's, with other fields.

/** The form's deps (the microloan flow's component serves them). */
interface MicroloanParameterDeps : BaseComponent {
    val retrofit: RetrofitBuilder
    val sessionData: LegacySessionData
    val parameterNavigation: MicroloanParameterNavigation
}

/** Where the parameter form goes (the fragment's `component.navigation`). */
interface MicroloanParameterNavigation {
    fun openCreditCalculator(args: MicroloanParameterCalculatorArgs)
    fun openQuestionnaire(args: MicroloanParameterQuestionnaireArgs)
    fun openUserInfo(args: MicroloanParameterUserDataArgs)
    fun exit()
    fun openRemoteIdentification()
}

/** The calculator's args as the form builds them. */
class MicroloanParameterCalculatorArgs(val stepId: Long, val users: List<String>, val products: List<String>, val maxAmount: Long)

/** The questionnaire's args as the form builds them: [stepId] is the application the questionnaire belongs to. */
class MicroloanParameterQuestionnaireArgs(val isFamilyMember: Boolean, val isAgree: Boolean, val stepId: Long)

/** The user data form's args as the form builds them. */
class MicroloanParameterUserDataArgs(val isFamilyMember: Boolean, val isAgree: Boolean, val stepId: Long)

/** The fragment's component (its `MicroloanComponent`/`MicroloanComponentImpl`): the navigation and the store. */
class MicroloanParameterComponent(private val deps: MicroloanParameterDeps, private val args: MicroloanParameterArgs) {
    val navigation: MicroloanParameterNavigation get() = deps.parameterNavigation

    fun createMicroloanComponent(): MicroloanParameterFormStore =
        object : MicroloanParameterFormStore,
            Store3<MicroloanParameterIntent, MicroloanParameterState, MicroloanNavigation> by StoreFactory.createStore(
                initialState = MicroloanParameterState(stepId = 0L, users = emptyList(), products = emptyList(), maxAmount = 0L,
                    isFamilyMember = false, isAgree = false, role = UserRoleState.RoleFullClient, showButtons = false, isLoading = true),
                bootstrapper = ActionBootstrapper(MicroloanParameterIntent.Load),
                executorFactory = { MicroloanParameterExecutor(deps.retrofit.create(MicroloanParameterApi::class.java), args) },
                reducer = MicroloanParameterReducer,
            ) {}
}

/** The form's store (the fragment's `ModelMapper`): its labels are the navigation events. */
interface MicroloanParameterFormStore : Store3<MicroloanParameterIntent, MicroloanParameterState, MicroloanNavigation>

fun toStateHolder(store: MicroloanParameterFormStore): StateFlow<MicroloanParameterState> = store.toStateHolder()

/** What the form shows: the products offered up to [maxAmount]; [stepId] is the application once made. */
data class MicroloanParameterState(
    val stepId: Long,
    val users: List<String>,
    val products: List<String>,
    val maxAmount: Long,
    val isFamilyMember: Boolean,
    val isAgree: Boolean,
    val role: UserRoleState,
    val showButtons: Boolean,
    val isLoading: Boolean,
)

/** What the user does on the form (the fragment's `Amount2`). */
sealed interface MicroloanParameterIntent {
    data object Load : MicroloanParameterIntent
    data object Back : MicroloanParameterIntent
    data object Continue : MicroloanParameterIntent
}

/** The executor's messages are the states it computed. */
object MicroloanParameterReducer : Reducer<MicroloanParameterState, MicroloanParameterState> {
    override fun reduce(state: MicroloanParameterState, message: MicroloanParameterState) = message
}

/** The bank's microloan parameters and the application that Continue makes of them. */
interface MicroloanParameterApi {
    @GET("services/creditms/api/v1/microloan/parameters")
    suspend fun getParameters(@Query("type") type: Long): ApiResponse2<DefaultResponse<MicroloanParameterResponse>>

    @POST("services/creditms/api/v1/microloan/applications")
    suspend fun createApplication(@Body body: MicroloanParameterRequest): ApiResponse2<DefaultResponse<MicroloanParameterResponse>>
}

class MicroloanParameterResponse(
    @JsonName("stepId") val stepId: Long?,
    @JsonName("maxAmount") val maxAmount: Long?,
    @JsonName("products") val products: List<String>?,
)

class MicroloanParameterRequest(@JsonName("amount") val amount: Long, @JsonName("product") val product: String)

/**
 * Loads the parameters of the microloan type [MicroloanParameterArgs.value] (the tab chosen before); Continue makes the
 * application of its largest amount and first product and opens the questionnaire for it; back leaves.
 */
class MicroloanParameterExecutor(private val api: MicroloanParameterApi, private val args: MicroloanParameterArgs) :
    MviStore<MicroloanParameterIntent, MicroloanParameterIntent, MicroloanParameterState, MicroloanParameterState, MicroloanNavigation> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<MicroloanParameterState, MicroloanParameterState, MicroloanParameterIntent, MicroloanNavigation>? = null

    override fun subscribe(observer: MviStore.StoreObserver<MicroloanParameterState, MicroloanParameterState, MicroloanParameterIntent, MicroloanNavigation>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: MicroloanParameterIntent) = accept(action)

    override fun accept(intent: MicroloanParameterIntent) {
        val observer = observer ?: return
        when (intent) {
            MicroloanParameterIntent.Load -> scope.launch {
                val data = runCatching { api.getParameters(args.value).body()?.data }.getOrNull()
                observer.onMessage(observer.state.copy(isLoading = false, products = data?.products.orEmpty(), maxAmount = data?.maxAmount ?: 0L))
            }
            MicroloanParameterIntent.Continue -> scope.launch {
                val state = observer.state
                observer.onMessage(state.copy(isLoading = true))
                val created = runCatching { api.createApplication(MicroloanParameterRequest(state.maxAmount, state.products.first())).body()?.data }.getOrNull()
                observer.onMessage(observer.state.copy(isLoading = false, stepId = created?.stepId ?: state.stepId))
                if (created?.stepId != null) observer.onLabel(MicroloanNavigation.OpenQuestionnaireFormFragment)
            }
            MicroloanParameterIntent.Back -> observer.onLabel(MicroloanNavigation.ExitMicroloanParametersScreen)
        }
    }
}

/** The form's body: the microloan's largest amount and the products offered. */
@Composable
fun MicroloanParameterForm(state: MicroloanParameterState, onAction: (MicroloanParameterIntent) -> Unit) {
    Column(Modifier.padding(16.dp).fillMaxWidth()) {
        Text(text = state.maxAmount.toString())
        state.products.forEach { Text(text = it, modifier = Modifier.padding(top = 8.dp)) }
    }
}

/** The form's buttons for who is no full client: back out of the form. */
object MicroloanParameterButtons {
    @Composable
    fun renderButtons(role: UserRoleState, showButtons: Boolean, modifier: Modifier, onAction: (MicroloanParameterIntent) -> Unit) {
        if (showButtons && role != UserRoleState.RoleFullClient) {
            ButtonMaker(textRes = R.string.microloan_parameters_button_close, modifier = modifier, clickListener = { onAction(MicroloanParameterIntent.Back) })
        }
    }
}

/** The form's continue button: the text of the resources, its size, progress. */
@Composable
fun ActionButton(@StringRes title: Int, modifier: Modifier, size: SizeToken, enabled: Boolean, isLoading: Boolean, onClick: () -> Unit) =
    ButtonMaker(title, modifier, sizeToken = size, enable = enabled, loading = isLoading, clickListener = onClick)

/** The fragment's deps from its parents. */
inline fun <reified T : BaseComponent> Fragment.resolve(): T = findDeps(this, T::class.java)

inline fun <reified T : Parcelable> Bundle.getParcelableSafely(key: String): T? = getParcelableCompat(key, T::class.java)

/** The form's mode for the flow's later screens (4 agreed, 2 not a family member, 3 a family member). */
var InstallmentCardDetailsMapper.mode: Int
    get() = microloanParameterMode
    set(value) { microloanParameterMode = value }

private var microloanParameterMode = 0
