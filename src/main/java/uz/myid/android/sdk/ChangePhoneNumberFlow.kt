package uz.myid.android.sdk

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.google.gson.annotations.SerializedName
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import uz.gallenex.feature.account.change.phone.number.otp.args.ChangePhoneNumberOtpArgs
import uz.gallenex.feature.account.change.phone.number.success.args.ChangePhoneNumberSuccessArgs

// The change-phone-number flow: its host's deps, its component, its view model (the router that
// its three screens move it on through) and the screens themselves.

/** What the host of the change-phone-number flow gives it: the bank's account calls (the flow builds its own router). */
interface ChangePhoneNumberFlowDeps : BaseComponent {
    fun accountApi(): ChangePhoneNumberApi
}

/** What the flow does next; the flow fragment turns each effect into a screen change. */
sealed interface ChangePhoneNumberViewEffect {
    /** Leave the flow. */
    data object ExitFlow : ChangePhoneNumberViewEffect

    /** Show the info screen (the flow's first screen). */
    data object OpenInfoScreen : ChangePhoneNumberViewEffect

    data object ExitInfoScreen : ChangePhoneNumberViewEffect

    /** Confirm the change with the code sent by SMS. */
    data object OpenOtpScreen : ChangePhoneNumberViewEffect

    data object ExitOtpScreen : ChangePhoneNumberViewEffect

    /** The change was confirmed: show that the number is being updated. */
    data object OpenSuccessScreen : ChangePhoneNumberViewEffect

    /** Back to the main screen, the flow done. */
    data object NavigateToMain : ChangePhoneNumberViewEffect
}

/** How the flow's screens move it on. */
interface ChangePhoneNumberRouter {
    /** Info screen: the client chose to update the number. */
    fun openUpdateNumber()

    /** Info screen: the client closed it. */
    fun close()

    /** OTP screen: the code was confirmed. */
    fun onOkClicked()

    /** OTP screen: back. */
    fun onBackClicked()

    /** Success screen: to the main screen. */
    fun onContinue()

    /** Success screen: closed. */
    fun onExit()
}

/** The flow's view model: its effects, and the router its screens call. */
interface ChangePhoneNumberViewModel {
    fun toFlow(): Flow<ChangePhoneNumberViewEffect>

    fun router(): ChangePhoneNumberRouter
}

/**
 * The flow opens on the info screen; each screen's outcome becomes the next effect. Effects are
 * given once each, however often the flow's fragment is created again.
 */
class ChangePhoneNumberFlowViewModel : ChangePhoneNumberViewModel, ChangePhoneNumberRouter {
    private val effects = Channel<ChangePhoneNumberViewEffect>(Channel.BUFFERED)

    init {
        effects.trySend(ChangePhoneNumberViewEffect.OpenInfoScreen)
    }

    override fun toFlow(): Flow<ChangePhoneNumberViewEffect> = effects.receiveAsFlow()

    override fun router(): ChangePhoneNumberRouter = this

    override fun openUpdateNumber() {
        effects.trySend(ChangePhoneNumberViewEffect.OpenOtpScreen)
    }

    override fun close() {
        effects.trySend(ChangePhoneNumberViewEffect.ExitFlow)
    }

    override fun onOkClicked() {
        effects.trySend(ChangePhoneNumberViewEffect.OpenSuccessScreen)
    }

    override fun onBackClicked() {
        effects.trySend(ChangePhoneNumberViewEffect.ExitOtpScreen)
    }

    override fun onContinue() {
        effects.trySend(ChangePhoneNumberViewEffect.NavigateToMain)
    }

    override fun onExit() {
        effects.trySend(ChangePhoneNumberViewEffect.ExitFlow)
    }
}

/**
 * Leaves the flow. [dismiss] pops the flow off its activity's back stack (it was opened with
 * addToBackStack); [show] goes back to the main screen, popping every screen above it.
 */
class ChangePhoneNumberExitController {
    /** The navigator that the flow's container has bound while it is resumed. */
    internal var navigator: Navigator? = null

    private fun hostManager(): FragmentManager? =
        (navigator as? ChildFragmentLauncher)?.hostActivity?.supportFragmentManager

    fun dismiss() {
        hostManager()?.popBackStack()
    }

    fun show(fragmentManager: FragmentManager) {
        (hostManager() ?: fragmentManager).popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}

/** The flow's component: its router and navigator, its view model and the deps of its screens. */
interface ChangePhoneNumberFlowComponent : ChangePhoneNumberDeps, ChangePhoneNumberOtpDeps, ChangePhoneNumberSuccessDeps {
    /** The holder that the flow's container binds its navigator to. */
    val accountRepository: NavigationController
    val navigator: ScreenNavigator
    val dialogController: ChangePhoneNumberExitController
    val viewModel: ChangePhoneNumberViewModel
}

class ChangePhoneNumberFlowComponentImpl(val deps: ChangePhoneNumberFlowDeps) : ChangePhoneNumberFlowComponent {
    private val cicerone = Cicerone.create(ScreenNavigator())

    override val dialogController = ChangePhoneNumberExitController()

    override val accountRepository: NavigationController = object : NavigationController {
        override fun setNavigator(navigator: Navigator) {
            dialogController.navigator = navigator
            cicerone.getNavigatorHolder().setNavigator(navigator)
        }

        override fun removeNavigator() {
            dialogController.navigator = null
            cicerone.getNavigatorHolder().removeNavigator()
        }
    }

    override val navigator: ScreenNavigator get() = cicerone.router

    override val viewModel: ChangePhoneNumberViewModel = ChangePhoneNumberFlowViewModel()

    override val storeOwner: ViewModelStoreOwner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    override fun contentSlot(): ContentSlot = StoreFactory

    override fun flowRouter(): ChangePhoneNumberRouter = viewModel.router()

    override fun accountApi(): ChangePhoneNumberApi = deps.accountApi()
}

/** The deps of the flow's OTP screen: the flow's router and the account calls. */
interface ChangePhoneNumberOtpDeps : BaseComponent {
    fun flowRouter(): ChangePhoneNumberRouter

    fun accountApi(): ChangePhoneNumberApi
}

/** The deps of the flow's success screen: the flow's router. */
interface ChangePhoneNumberSuccessDeps : BaseComponent {
    fun flowRouter(): ChangePhoneNumberRouter
}

/** The view model that [ChangePhoneNumberFlowFragment] holds from [initialState], keyed by its class. */
inline fun <reified S : Any> Fragment.lifecycleHolder(
    initialState: Lifecycle.State,
    noinline factory: () -> S,
): StoreLazyDelegate<S> = storeLazy(S::class.java.name, initialState, factory)

/** The deps map that a flow hands to its screens, built on first read. */
fun lifecycleScopedDeps(fill: (MutableMap<Class<out BaseComponent>, BaseComponent>) -> Unit) = lazyDepsMap(fill)

fun ChangePhoneNumberInfoScreen() = FragmentScreen { ChangePhoneNumberInfoFragment() }

fun ChangePhoneNumberOtpScreen(args: ChangePhoneNumberOtpArgs) = FragmentScreen {
    ChangePhoneNumberOtpFragment().apply { arguments = bundleOf(ChangePhoneNumberOtpArgs::class.java.name to args) }
}

fun ChangePhoneNumberSuccessScreen(args: ChangePhoneNumberSuccessArgs) = FragmentScreen {
    ChangePhoneNumberSuccessFragment().apply { arguments = bundleOf(ChangePhoneNumberSuccessArgs::class.java.name to args) }
}

/** The flow's screens are composed on this base (a fragment whose screen is its Content). */
typealias BaseFragment3 = BaseFragment

/** What the success screen's controls ask for: close it, or go on to the main screen. */
sealed interface ExitAnimationAction {
    data object Closing : ExitAnimationAction

    data object Continue : ExitAnimationAction
}

/** The success screen's store: each action becomes the exit choice that its fragment routes on. */
class TransitionParams {
    private val choices = Channel<ExitChoice>(Channel.BUFFERED)

    internal val labels: Flow<ExitChoice> = choices.receiveAsFlow()

    fun accept(action: ExitAnimationAction) {
        choices.trySend(
            when (action) {
                ExitAnimationAction.Closing -> ExitChoice.Exit
                ExitAnimationAction.Continue -> ExitChoice.Continue
            }
        )
    }
}

/** The success screen's component: its store and the flow's router. */
class TransitionComponent(deps: ChangePhoneNumberSuccessDeps) {
    val viewModelState = TransitionParams()
    val router: ChangePhoneNumberRouter = deps.flowRouter()
}

/** Hands each value of this flow to [consumer] while [owner] is at least [state]. */
fun <T> Flow<T>.bindTo(owner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED, consumer: (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state) { collect { consumer(it) } }
    }
}

/** Keeps a screen's content above the navigation bar and the keyboard. */
fun Modifier.applyInsets(): Modifier = screenInsets()

/** Keeps a screen's content below the status bar. */
fun Modifier.applyContentInsets(): Modifier = headerInsets()

/** An icon over a title and its supporting text, centred. */
@Composable
fun StatusMessage(
    icon: IconValue,
    @StringRes title: Int,
    modifier: Modifier = Modifier,
    @StringRes supportingText: Int,
    supportingTextColor: Color,
) {
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(icon.value as Int), contentDescription = null, modifier = Modifier.size(64.dp))
        Text(stringResource(title), Modifier.padding(top = 16.dp), color = AppTheme.colors.textPrimary, textAlign = TextAlign.Center)
        Text(stringResource(supportingText), Modifier.padding(top = 8.dp), color = supportingTextColor, textAlign = TextAlign.Center)
    }
}

/**
 * The bank's account calls of the number change. The paths are this project's own (no source
 * names them); stubs/bank serves them.
 */
interface ChangePhoneNumberApi {
    /** The number the client's account was opened with before the signed-in one. */
    @GET("services/account/api/v1/phone/change")
    suspend fun changeInfo(): ChangePhoneNumberInfoResponse

    /** Asks for the change; the bank sends its confirmation code by SMS. */
    @POST("services/account/api/v1/phone/change")
    suspend fun requestChange(): Response<Unit>

    /** Confirms the change with the code from the SMS. */
    @POST("services/account/api/v1/phone/change/confirm")
    suspend fun confirmChange(@Body request: ChangePhoneNumberConfirmRequest): Response<Unit>
}

class ChangePhoneNumberConfirmRequest(@SerializedName("code") val code: String)

class ChangePhoneNumberInfoResponse(@SerializedName("previous_phone_number") val previousPhoneNumber: String?)

/** Shown while the change is asked for. */
data object ChangePhoneNumberLoading

/** The info screen: the number used before, and whether the change is being asked for. */
data class ChangePhoneNumberInfoState(val phoneNumber: String? = null, val loading: ChangePhoneNumberLoading? = null)

sealed interface ChangePhoneNumberEvent {
    data object Back : ChangePhoneNumberEvent

    data object UpdateNumberClick : ChangePhoneNumberEvent
}

sealed interface ChangePhoneNumberNews {
    data object OpenUpdateNumber : ChangePhoneNumberNews

    data object Close : ChangePhoneNumberNews
}

/**
 * The info screen's store: it loads the number used before; Update asks the bank for the change
 * and then opens the code screen; Back (also while loading) closes.
 */
class ChangePhoneNumberInfoStore(private val api: ChangePhoneNumberApi) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val state = MutableStateFlow(ChangePhoneNumberInfoState())
    private val news = Channel<ChangePhoneNumberNews>(Channel.BUFFERED)
    private var request: Job? = null

    init {
        scope.launch {
            runCatching { api.changeInfo() }.onSuccess { info ->
                state.value = state.value.copy(phoneNumber = info.previousPhoneNumber)
            }
        }
    }

    fun states(): StateFlow<ChangePhoneNumberInfoState> = state

    fun news(): Flow<ChangePhoneNumberNews> = news.receiveAsFlow()

    fun accept(event: ChangePhoneNumberEvent) {
        when (event) {
            ChangePhoneNumberEvent.Back -> {
                request?.cancel()
                state.value = state.value.copy(loading = null)
                news.trySend(ChangePhoneNumberNews.Close)
            }
            ChangePhoneNumberEvent.UpdateNumberClick -> if (request?.isActive != true) {
                state.value = state.value.copy(loading = ChangePhoneNumberLoading)
                request = scope.launch {
                    val sent = runCatching { api.requestChange().isSuccessful }.getOrDefault(false)
                    state.value = state.value.copy(loading = null)
                    if (sent) news.trySend(ChangePhoneNumberNews.OpenUpdateNumber)
                }
            }
        }
    }

    fun dispose() = scope.cancel()
}

/** The info screen's view model: its store, and the flow's router. */
class ChangePhoneNumberViewModelImpl(private val deps: ChangePhoneNumberDeps) {
    fun store() = ChangePhoneNumberInfoStore(deps.accountApi())

    fun router(): ChangePhoneNumberRouter = deps.flowRouter()
}

/** The store that [ChangePhoneNumberInfoFragment] holds from [initialState], keyed by its class. */
inline fun <reified S : Any> Fragment.viewModelHolder(
    initialState: Lifecycle.State,
    noinline factory: () -> S,
): StoreLazyDelegate<S> = storeLazy(S::class.java.name, initialState, factory)

typealias DrawableIcon = IconValue

sealed interface ToolbarTitle {
    class Text(val text: String?) : ToolbarTitle
}

sealed interface ToolbarNavigation {
    class Icon(val icon: IconValue, val onClick: () -> Unit) : ToolbarNavigation
}

/** A top bar: its navigation icon, then its title if it has one. */
@Composable
fun Toolbar(title: ToolbarTitle, modifier: Modifier = Modifier, navigation: ToolbarNavigation) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        if (navigation is ToolbarNavigation.Icon) {
            IconButton(onClick = navigation.onClick) {
                Icon(painterResource(navigation.icon.value as Int), contentDescription = null)
            }
        }
        val text = (title as? ToolbarTitle.Text)?.text
        if (text != null) Text(text, color = AppTheme.colors.textPrimary)
    }
}

/** An icon over a title and its message. */
@Composable
fun InfoMessage(
    icon: IconValue,
    @StringRes title: Int,
    modifier: Modifier = Modifier,
    message: String,
    titleColor: Color,
    messageColor: Color,
) {
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(icon.value as Int), contentDescription = null, modifier = Modifier.size(64.dp))
        Text(stringResource(title), Modifier.padding(top = 16.dp), color = titleColor, textAlign = TextAlign.Center)
        Text(message, Modifier.padding(top = 8.dp), color = messageColor, textAlign = TextAlign.Center)
    }
}

/** A progress dialog; dismissing it calls [onDismiss]. */
@Composable
fun LoadingDialog(loading: ChangePhoneNumberLoading, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        CircularProgressIndicator()
    }
}

/** The surface behind secondary blocks, such as the info screen's card. */
val AppColors.backgroundSecondary: Color get() = background

/** The info screen's card: what keeps its data when the number changes. */
@Composable
fun InfoCard(modifier: Modifier) = ChangePhoneNumberContent(modifier)

/** The deps that the main screen gives the flow: the account calls on the app's network layer. */
fun changePhoneNumberHostDeps(context: Context): ChangePhoneNumberFlowDeps = object : ChangePhoneNumberFlowDeps {
    override fun accountApi(): ChangePhoneNumberApi =
        ActivityComponentImpl.AppGraph.get(context).retrofit.create(ChangePhoneNumberApi::class.java)
}

typealias DependencyContainer = DepsProvider

typealias Dependencies = BaseComponent

/** The deps that this container serves for [type], as asked for by [scope]. */
fun DependencyContainer.findDependency(scope: Fragment, type: Class<out BaseComponent>): BaseComponent? =
    findDeps(this, scope, type)

/** The deps hosts above this fragment, nearest first. */
fun Fragment.dependencyParents(): List<BaseComponent> = dependencyParents(this)

/** What the code screen's store tells its fragment. */
sealed interface OtpNews {
    data object OkClicked : OtpNews

    data object BackClicked : OtpNews

    class ShowError(val message: String?) : OtpNews

    data object OtpReloaded : OtpNews
}

/**
 * The change-phone-number code screen's store: an entered code is confirmed with the bank (then
 * the flow goes on, or the error is shown); a new code is asked for on request; Close leaves.
 */
class OtpStore internal constructor(private val api: ChangePhoneNumberApi) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val news = Channel<OtpNews>(Channel.BUFFERED)

    fun newsFlow(): Flow<OtpNews> = news.receiveAsFlow()

    internal fun accept(intent: OtpIntent) {
        when (intent) {
            is OtpIntent.SubmitEnteredCode -> scope.launch {
                val result = runCatching { api.confirmChange(ChangePhoneNumberConfirmRequest(intent.code)) }
                val response = result.getOrNull()
                news.send(
                    if (response?.isSuccessful == true) OtpNews.OkClicked
                    else OtpNews.ShowError(result.exceptionOrNull()?.message ?: response?.message())
                )
            }
            OtpIntent.Reload, OtpIntent.RequestOtpCode -> scope.launch {
                val response = runCatching { api.requestChange() }
                news.send(
                    if (response.getOrNull()?.isSuccessful == true) OtpNews.OtpReloaded
                    else OtpNews.ShowError(response.exceptionOrNull()?.message ?: response.getOrNull()?.message())
                )
            }
            OtpIntent.Close -> news.trySend(OtpNews.BackClicked)
        }
    }

    fun dispose() = scope.cancel()
}

/** The code screen's view model: its store, the flow's router and the base screen's store factory. */
interface OtpViewModel {
    fun otpStore(): OtpStore

    fun navigator(): ChangePhoneNumberRouter

    fun storeFactory(): StoreFactory
}

class OtpViewModelImpl(private val deps: ChangePhoneNumberOtpDeps) : OtpViewModel {
    override fun otpStore() = OtpStore(deps.accountApi())

    override fun navigator(): ChangePhoneNumberRouter = deps.flowRouter()

    override fun storeFactory(): StoreFactory = StoreFactory
}
