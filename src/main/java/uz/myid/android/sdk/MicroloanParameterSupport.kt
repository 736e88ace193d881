package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.Retrofit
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
    val retrofit: Retrofit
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

    fun createMicroloanComponent(): MicroloanStore =
        object : MicroloanStore,
            Store3<MicroloanIntent, MicroloanState, MicroloanNavigation> by StoreFactory.createStore(
                initialState = MicroloanState(isLoading = true),
                bootstrapper = ActionBootstrapper(MicroloanParameterAmount.Intent.Load),
                executorFactory = { MicroloanParameterExecutor(deps.retrofit.create(MicroloanParameterApi::class.java), deps.sessionData, args) },
                reducer = MicroloanReducer,
            ) {}
}

/** The labels of the form's store (the first commit's [MicroloanStore], the fragment's `ModelMapper`): the navigation events. */
typealias MicroloanNavEvent = MicroloanNavigation

fun toStateHolder(store: MicroloanStore): StateFlow<MicroloanState> = store.toStateHolder()

/**
 * The parameter form's state, one shape for its readers: the first commit's [MicroloanReducer] sets [requestId],
 * [parametersModel], [userRole], the dialog's flag, the loading and the request state; the fragment reads the
 * application as [stepId], the bank's offer as [products]/[maxAmount], the role and whether the role's sheet shows.
 */
data class MicroloanState(
    val requestId: Long = 0L,
    val parametersModel: MicroloanParameterResponse? = null,
    val selectedMonth: String? = null,
    val isLoading: Boolean = false,
    val userRole: UserRoleState = UserRoleState.RoleFullClient,
    val shouldShowNotClientOrNotResidentDialog: Boolean = false,
    val isAddCardScreenShow: Boolean = false,
    val isContactScreenShow: Boolean = false,
    val requestState: LoadingState = LoadingState.Loading,
    val users: List<String> = emptyList(),
    val isFamilyMember: Boolean = false,
    val isAgree: Boolean = false,
) {
    val stepId: Long get() = requestId
    val products: List<String> get() = parametersModel?.products.orEmpty()
    val maxAmount: Long get() = parametersModel?.maxAmount ?: 0L
    val role: UserRoleState get() = userRole
    val showButtons: Boolean get() = shouldShowNotClientOrNotResidentDialog

    enum class LoadingState { Loading, Success, Error }
}

/** What the user does on the form: the fragment's `Amount2` and the role sheet's `Amount.Intent` ([MicroloanButtons]). */
object MicroloanParameterAmount {
    sealed interface Intent {
        data object Load : Intent
        data object Back : Intent
        data object Continue : Intent
        data object IntentNone : Intent
        data object BecomeClient : Intent
        data object Close : Intent
    }
}

typealias MicroloanIntent = MicroloanParameterAmount.Intent

/** The messages of the first commit's [MicroloanReducer]. */
sealed interface ScreenEvent6 {
    data class ParameterIdChanged(val parameterId: Long) : ScreenEvent6
    data class ParametersLoaded(val requestId: Long, val parametersModel: MicroloanParameterResponse?) : ScreenEvent6
    data class MonthParametersUpdated(val updatedParametersList: MicroloanParameterResponse?, val selectedMonth: String?) : ScreenEvent6
    data class LoadingChanged(val isLoading: Boolean) : ScreenEvent6
    data object ShowUserNotClientDialog : ScreenEvent6
    data object ShowNotResidentDialog : ScreenEvent6
    data object UserRoleComponentClosed : ScreenEvent6
    data class AddCardAndContactVisibility(val isAddCardScreenShow: Boolean, val isContactScreenShow: Boolean) : ScreenEvent6
    data class RequestStateChanged(val requestState: MicroloanState.LoadingState) : ScreenEvent6
}

/** The bank's microloan parameters and the application that Continue makes of them. */
interface MicroloanParameterApi {
    @GET("services/creditms/api/v1/microloan/parameters")
    suspend fun getParameters(@Query("type") type: Long): Response<DefaultResponse<MicroloanParameterResponse>>

    @POST("services/creditms/api/v1/microloan/applications")
    suspend fun createApplication(@Body body: MicroloanParameterRequest): Response<DefaultResponse<MicroloanParameterResponse>>
}

class MicroloanParameterResponse(
    @SerializedName("stepId") val stepId: Long?,
    @SerializedName("maxAmount") val maxAmount: Long?,
    @SerializedName("products") val products: List<String>?,
)

class MicroloanParameterRequest(@SerializedName("amount") val amount: Long, @SerializedName("product") val product: String)

/**
 * Loads the parameters of the microloan type [MicroloanParameterArgs.value] (the tab chosen before). Continue checks the
 * user's role as the first commit's view model does (a non-client or a non-resident gets the role's sheet), else makes
 * the application of its largest amount and first product and opens the questionnaire for it; back leaves. On the
 * sheet, "become a client" opens the remote identification and close hides it.
 */
class MicroloanParameterExecutor(
    private val api: MicroloanParameterApi,
    private val sessionData: LegacySessionData,
    private val args: MicroloanParameterArgs,
) : MviStore<MicroloanIntent, MicroloanIntent, MicroloanState, ScreenEvent6, MicroloanNavigation> {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private var observer: MviStore.StoreObserver<MicroloanState, ScreenEvent6, MicroloanIntent, MicroloanNavigation>? = null

    override fun subscribe(observer: MviStore.StoreObserver<MicroloanState, ScreenEvent6, MicroloanIntent, MicroloanNavigation>) {
        this.observer = observer
    }

    override fun dispose() {
        observer = null
        scope.cancel()
    }

    override fun dispatch(action: MicroloanIntent) = accept(action)

    override fun accept(intent: MicroloanIntent) {
        val observer = observer ?: return
        when (intent) {
            MicroloanParameterAmount.Intent.Load -> scope.launch {
                val data = runCatching { api.getParameters(args.value).body()?.data }.getOrNull()
                observer.onMessage(ScreenEvent6.LoadingChanged(false))
                observer.onMessage(ScreenEvent6.RequestStateChanged(if (data != null) MicroloanState.LoadingState.Success else MicroloanState.LoadingState.Error))
                if (data != null) observer.onMessage(ScreenEvent6.ParametersLoaded(observer.state.requestId, data))
            }
            MicroloanParameterAmount.Intent.Continue -> when {
                sessionData.legacyUserRole in excludedRoles -> observer.onMessage(ScreenEvent6.ShowUserNotClientDialog)
                sessionData.isResidentOfUzbekistan != true -> observer.onMessage(ScreenEvent6.ShowNotResidentDialog)
                else -> scope.launch {
                    val state = observer.state
                    observer.onMessage(ScreenEvent6.LoadingChanged(true))
                    val created = runCatching { api.createApplication(MicroloanParameterRequest(state.maxAmount, state.products.first())).body()?.data }.getOrNull()
                    created?.stepId?.let { observer.onMessage(ScreenEvent6.ParameterIdChanged(it)) }
                    observer.onMessage(ScreenEvent6.LoadingChanged(false))
                    if (created?.stepId != null) observer.onLabel(MicroloanNavigation.OpenQuestionnaireFormFragment)
                    else observer.onMessage(ScreenEvent6.RequestStateChanged(MicroloanState.LoadingState.Error))
                }
            }
            MicroloanParameterAmount.Intent.BecomeClient -> {
                observer.onMessage(ScreenEvent6.UserRoleComponentClosed)
                observer.onLabel(MicroloanNavigation.OpenRemoteIdentificationFragment)
            }
            MicroloanParameterAmount.Intent.Close -> observer.onMessage(ScreenEvent6.UserRoleComponentClosed)
            MicroloanParameterAmount.Intent.IntentNone -> Unit
            MicroloanParameterAmount.Intent.Back -> observer.onLabel(MicroloanNavigation.ExitMicroloanParametersScreen)
        }
    }

    private companion object {
        /** The roles that may not order a microloan (the first commit's `MicroloanParametersViewModel.excludedRoles`). */
        val excludedRoles = setOf("ROLE_NOT_CLIENT", "ROLE_CLIENT_NOT_AVAILABLE")
    }
}

/** The form's body: the microloan's largest amount and the products offered. */
@Composable
fun MicroloanParameterForm(state: MicroloanState, onAction: (MicroloanIntent) -> Unit) {
    Column(Modifier.padding(16.dp).fillMaxWidth()) {
        Text(text = state.maxAmount.toString())
        state.products.forEach { Text(text = it, modifier = Modifier.padding(top = 8.dp)) }
    }
}

/** The fragment's `MicroloanButtons`: the first commit's role sheet ([renderButtons] in MicroloanButtons.kt), shown while [showButtons]. */
object MicroloanParameterButtons {
    @Composable
    fun renderButtons(role: UserRoleState, showButtons: Boolean, modifier: Modifier, onAction: (MicroloanIntent) -> Unit) =
        uz.myid.android.sdk.renderButtons(roleClient = role, isActive = showButtons, modifier = modifier, onIntent = onAction)
}

// What the first commit's role sheet (MicroloanButtons.kt) calls and no file holds.

/** The sheet over the form: the [text] at the bottom over a dimmed screen, while [isLoading] (the sheet is on); a tap beside it goes to [onClicked]. */
@Composable
fun ButtonsContent(onClicked: () -> Unit, isLoading: Boolean, modifier: Modifier, text: @Composable () -> Unit) {
    if (!isLoading) return
    Box(modifier.fillMaxSize().background(Color(0x99000000)).clickable(onClick = onClicked), contentAlignment = Alignment.BottomCenter) {
        Box(Modifier.fillMaxWidth().background(Color.White).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {}).padding(top = 24.dp)) { text() }
    }
}

/** An icon of the resources (any drawable, drawn at its own size) in a packed colour (the theme's tokens, see ColorTokens.kt). */
@Composable
fun AppIcon(source: IconResource, modifier: Modifier = Modifier, tint: Long) =
    AppIcon(BitmapPainter(checkNotNull(AppCompatResources.getDrawable(LocalContext.current, source.resId)).toBitmap().asImageBitmap()), modifier, Color(tint.toULong()))

/** A text of the resources, aligned, in a packed colour when one is given. */
@Composable
fun ResourceText(@StringRes textRes: Int, modifier: Modifier = Modifier, style: TextStyle = AppTheme.typography.body, color: Long? = null, textAlign: TextAlign) =
    AppText(stringResource(textRes), modifier, style, color?.let { Color(it.toULong()) } ?: AppTheme.colors.textPrimary, textAlign)

/** The sheet's button kinds (its `ButtonType`). */
enum class MicroloanButtonType(val style: ButtonStyle) { Primary(ButtonStyle.PrimaryStyle), Secondary(ButtonStyle.SecondaryStyle) }

/** A full button of a string resource, in the kind's style. */
@Composable
fun AppButton(@StringRes textRes: Int, modifier: Modifier = Modifier, type: MicroloanButtonType, onClick: () -> Unit) =
    ButtonMaker(textRes = textRes, modifier = modifier, style = type.style, clickListener = onClick)

val AppColors.backgroundColor: Long
    get() = background.value.toLong()

val AppTextStyles.title04SemiBold24: TextStyle get() = title.copy(fontSize = 24.sp, lineHeight = 30.sp)

val AppTextStyles.bodyRegular: TextStyle get() = body

/** The role's icon, title and text, under the sheet's names. */
val UserRoleState.iconRes: Int get() = getIconRes()
val UserRoleState.titleRes: Int get() = getTitleRes()
val UserRoleState.descriptionRes: Int get() = getBodyTextRes()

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

/** The shrunk name of one monthly payment of the calculator's plan (CreditCalculatorPaymentModel's paymentPlans). */
typealias GD3 = CreditCalculatorPlan
