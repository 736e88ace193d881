package uz.myid.android.sdk

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import uz.gallenex.feature.account.change.phone.number.otp.args.ChangePhoneNumberOtpArgs
import uz.gallenex.feature.account.change.phone.number.success.args.ChangePhoneNumberSuccessArgs

// The change-phone-number flow: its host's deps, its component, its view model (the router that
// its three screens move it on through) and the screens themselves.

/** What the host of the change-phone-number flow gives it: being its host (the flow builds its own router). */
interface ChangePhoneNumberFlowDeps : BaseComponent

/** The owner of the view-model store that the flow's screens keep their stores in. */
typealias StoreOwner = ViewModelStoreOwner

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

    override val storeOwner: StoreOwner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    override fun contentSlot(): ContentSlot = StoreFactory
}

/** The deps of the flow's OTP screen. */
interface ChangePhoneNumberOtpDeps : BaseComponent

/** The deps of the flow's success screen. */
interface ChangePhoneNumberSuccessDeps : BaseComponent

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
