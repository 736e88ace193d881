package uz.myid.android.sdk

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.MutableSharedFlow
import uz.gallenex.feature.auth.pin.code.api.args.AuthPinCodeArgs

/** What the PIN screen takes from the sign-in flow: the app's services, and where to go next. */
internal interface AuthPinCodeDeps : AppDependencies3 {
    fun dialogListener(): AuthWaitingNavigator
}

/** The sign-in flow's component as the PIN screen's deps. */
internal class PinCodeDepsOf(private val host: ScreenHost) : AuthPinCodeDeps, AppDependencies3 by host {
    override fun dialogListener(): AuthWaitingNavigator = host.navigator
}

/** The PIN screen's component: its store and its navigator. */
interface PinCodeComponent {
    fun createStore(): PinCodeStore

    fun getRouter(): AuthWaitingNavigator
}

internal class PinCodeScopedDependencies(
    private val deps: AuthPinCodeDeps,
    private val args: AuthPinCodeArgs,
) : PinCodeComponent {

    override fun createStore(): PinCodeStore {
        // The same flag that makes AuthenticationActivity start on the PIN screen.
        val registered = EncryptedPrefsFactory(deps.getApplicationContext()).create("ANOR_PREFERENCES")
            .getBoolean("pref_user_registered", false)
        val state = PinState(showHeader = !registered, regStatusStep = PageStep.valueOf(args.scenario.name).pageHeaderText)
        val tracker = AuthPinCodeTracker(deps.analyticsManager(), args).also { it.trackViews() }
        return PinCodeStore(PinCodeExecutor(deps.remoteDataSource(), creating = !registered), deps.storeFactory(), state, tracker)
    }

    override fun getRouter(): AuthWaitingNavigator = deps.dialogListener()
}

/** The result of the user identification that the PIN screen opens: once identified, the user goes on to the main screen. */
class PinCodeResultCallback(private val fragment: PinCodeFragment, private val type: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) fragment.getNavigator().hideDialog(fragment.requireActivity())
    }
}

/** Errors that the app reports to the screen that shows them. */
sealed interface ErrorEvent {
    class Error(val value: String) : ErrorEvent
}

object ErrorEventBus {
    val events = MutableSharedFlow<ErrorEvent>(extraBufferCapacity = 1)
}

/** A page header's step: step [currentStep] of [totalSteps], under [title]. */
sealed interface StepperState {
    class PartialStep(val totalSteps: Int, val currentStep: Int, val title: TextResource) : StepperState
}

@Composable
fun StepperHeader(state: StepperState.PartialStep, modifier: Modifier = Modifier, onBackClick: () -> Unit) =
    Header(PageHeaderType.StepperHeading(state.totalSteps, state.currentStep, state.title), modifier, onBackClick)
