/*
 * Runs an OTP code entry screen on top of OtpConfirmationFragment: it builds the initial screen
 * state from AuthOtpArgs, turns base-class input events into actions on the event sink, and reacts
 * to effects that the sink emits. The store factory, dispatchers, interactor and store model all
 * come from the presenter built in viewModelHolder. The event sink is resolved through
 * storeProvider. In onCreate, two coroutines run side by side. One forwards hash events from
 * OtpHashBus while the screen is started. The other collects effects while the fragment is at
 * least created, sending navigation to the interactor and code or timer changes to the base class.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import uz.gallenex.feature.auth.otp.api.args.AuthOtpArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.OtpAction2 as AuthOtpAction
import uz.myid.android.sdk.OtpEvent3 as OtpEvent
import uz.myid.android.sdk.PageHeaderType.HeadingHeader
import uz.myid.android.sdk.PageHeaderType.StepperHeading

/**
 * Screen for the OTP code confirmation step.
 */
class AuthOtpFragment : OtpConfirmationFragment() {

    companion object {
        const val NONE = 0

        /**
         * The args are attached with withArgs, and the args getter reads them back.
         */
        fun newInstance(args: AuthOtpArgs) = AuthOtpFragment().withArgs(args)
    }

    /**
     * The presenter block reads args, which goes through requireArguments. It therefore fails if
     * the fragment was created without arguments, for example without newInstance.
     */
    private val viewModelHolder =
        bindDeps<ModelProvider> {
            val args = this@AuthOtpFragment.args
            val deps = collectDependencies<AuthOtpDeps>()
            AuthOtpPresenter(deps, args)
        }
    private val storeProvider =
        StoreProvider(this, EventSink::class.java.name, Lifecycle.State.CREATED) {
            viewModelHolder.value.provideModel()
        }

    override val storeFactory: StoreFactory
        get() = viewModelHolder.value.storeFactory()
    override val dispatchers: CoroutineDispatchers
        get() = viewModelHolder.value.dispatchers()
    val interactor: AuthOtpInteractor
        get() = viewModelHolder.value.interactor()
    /**
     * The sink is resolved from storeProvider on every access; it is not cached in a field here.
     */
    val eventSink: EventSink<AuthOtpAction>
        get() = storeProvider.resolveStore()

    val args: AuthOtpArgs
        get() = requireArguments().requireArgs<AuthOtpArgs>()

    /**
     * The screen uses a 60-second resend counter and a 4-digit code field, for example: phone
     * "998901234567" gives the header "+998·· ··· 4567". A phone shorter than 4 characters is
     * shown unchanged.
     */
    override fun createScreenState(): OtpPhoneNumberState {
        // Only the last four digits of the phone number stay visible
        val phoneNumber = args.phoneNumber
            .let { phone -> if (phone.length >= 4) "+998·· ··· ${phone.takeLast(4)}" else phone }
        val currentStep = args.scenario.currentStep
        // A scenario with a current step shows a stepper header out of 4 total steps; otherwise it
        // shows a plain heading with the same title.
        val pageHeader = when {
            currentStep != null -> StepperHeading(
                totalSteps = 4,
                currentStep = currentStep.toInt(),
                title = args.scenario.pageHeaderText,
            )
            else -> HeadingHeader(title = args.scenario.pageHeaderText)
        }
        val heading = R.string.auth_otp_send_otp_to_phone_title
        return OtpPhoneNumberState(
            headerText = phoneNumber,
            resendCounter = 60,
            pageHeader = pageHeader,
            heading = heading,
            codeLength = 4,
        )
    }

    /**
     * Timer completion sends no action. A focus change is forwarded only when the field gains
     * focus, never when it loses it.
     */
    override fun handleEffect(commands: OtpEvent) {
        when (commands) {
            is OtpEvent.ValueChanged -> eventSink.accept(AuthOtpAction.OtpEntered(commands.value))
            OtpEvent.TimerCompleted -> {}
            OtpEvent.RequestOtp -> eventSink.accept(AuthOtpAction.RequestOtpCode)
            OtpEvent.ExitScreen -> eventSink.accept(AuthOtpAction.ExitScreen)
            is OtpEvent.FocusChanged -> {
                if (commands.focusState.isFocused) eventSink.accept(AuthOtpAction.TextInputFocused)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // repeatOnLifecycle cancels this collection on stop and restarts it on each start, so
        // hashes are forwarded only while the screen is started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                OtpHashBus.events.collect { event ->
                    if (event is OtpHashEvent.Received) eventSink.accept(AuthOtpAction.HashEntered(event.value))
                }
            }
        }

        // Effects are observed once per onCreate and collected only while the lifecycle is at
        // least CREATED.
        val effects = eventSink.observeEffects()
        lifecycleScope.launch {
            val eventFlow = effects
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)

            // Navigation effects go to the interactor, with phone and entry point taken from args.
            // A value effect pushes the code into the base fragment's input.
            eventFlow.collect { event ->
                when (event) {
                    is AuthOtpEffect.ScenarioScreen -> interactor.openScenario(args.entryPoint, event.scenario)
                    is AuthOtpEffect.OtherScenarioScreen -> interactor.openOtherScenario(args.phoneNumber, event.scenario, args.entryPoint)
                    is AuthOtpEffect.PhoneScreen -> interactor.openPhoneScreen(requireActivity(), event.phone)
                    is AuthOtpEffect.PhoneVerifiedScreen -> interactor.openPhoneVerifiedScreen(requireActivity(), event.hash, event.phone)
                    is AuthOtpEffect.ValueScreen -> dispatchCodeChanged(event.value)
                    AuthOtpEffect.OtpCodeRequested -> {
                        dispatchStart()
                        dispatchClose()
                    }
                    AuthOtpEffect.ExitScreen -> interactor.exit()
                    AuthOtpEffect.OpenChangeCodeWordResultScreen -> interactor.openChangeCodeWordResult(requireActivity())
                }
            }
        }
    }
}
