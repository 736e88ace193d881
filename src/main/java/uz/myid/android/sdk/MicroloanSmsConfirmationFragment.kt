/*
 * Hosts the screen where the user enters an SMS code. View callbacks become OtpSms intents sent to
 * a store, store states are drawn by a composite renderer, and store labels are mapped to effects.
 * Those effects finish the flow, open a destination or show a failure bottom sheet. The component
 * that supplies the store, router and analytics is built lazily from the fragment arguments and
 * parent dependencies. An optional app-level navigator is started in onViewCreated and stopped in
 * onDestroy, and it delivers codes that are typed into the input.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.map
import uz.gallenex.feature.microloan.sms.confirmation.args.MicroloanSmsConfirmationArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.AnalyticsEvent8 as MicroloanAnalyticsEvent
import uz.myid.android.sdk.MicroloanSmsConfirmationEffect as Effect
import uz.myid.android.sdk.MicroloanSmsConfirmationParentDeps as MicroloanSmsConfirmationDeps
import uz.myid.android.sdk.MicroloanSmsNavEffect as MicroloanEffect
import uz.myid.android.sdk.SmsAnalyticsEvent as MicroloanEvent
import uz.myid.android.sdk.SmsCodeNavigator as Navigator
import uz.myid.android.sdk.StoreLazyDelegate as StoreOwner

class MicroloanSmsConfirmationFragment :
    BaseFragment(R.layout.microloan_sms_confirmation_fragment) {

    /**
     * One bottom sheet instance is kept for the fragment's life and reused for every failure
     * label.
     */
    private val dialogHost = SmsFailureBottomSheet()

    /**
     * Built on first access; requireArguments throws if the fragment was created without
     * arguments.
     */
    private val depsLazy = DepsOwner<MicroloanSmsConfirmationComponent>(
        this,
        MicroloanSmsConfirmationComponent::class.java.name,
    ) {
        val args =
            requireArguments().requireParcelable<MicroloanSmsConfirmationArgs>(MicroloanSmsConfirmationArgs::class.java.name)
        val deps = findDeps<MicroloanSmsConfirmationDeps>(this@MicroloanSmsConfirmationFragment)

        MicroloanSmsConfirmationComponentImpl(deps, args)
    }

    /**
     * The store comes from the lazily built component, so the first read of store also builds the
     * component.
     */
    private val storeHolder = StoreOwner(
        this,
        SmsConfirmationStore::class.java.name,
        Lifecycle.State.CREATED,
    ) { depsLazy.value.store() }

    val store: SmsConfirmationStore
        get() = storeHolder.store

    /**
     * Null when the application does not implement AppDependencies, which makes navigator null and
     * turns every navigator?. call below into a no-op.
     */
    private val appLazy = unsafeLazy { requireActivity().application as? AppDependencies }
    private val navigatorLazy = unsafeLazy { appLazy.value?.navigator }
    val navigator: Navigator? by navigatorLazy

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val binding = MicroloanSmsConfirmationFragmentBinding.bind(view)

        binding.pageHeader.setOnNavigationButtonClickListener {
            store.accept(OtpSms.exiting)
        }

        binding.otpInput.setOnOtpFilledListener { code ->
            store.accept(OtpSms.ConfirmationRequest(code))
        }
        binding.otpInput.setOnResendClickListener {
            store.accept(OtpSms.ResendRequest)
        }

        // The retry button and the bottom-sheet retry run the same steps: request a new code and
        // clear the digits already typed.
        binding.retryButton.setOnClickListener {
            store.accept(OtpSms.ResendRequest)
            binding.otpInput.reset()
        }

        val onRetry: () -> Unit = {
            store.accept(OtpSms.ResendRequest)
            binding.otpInput.reset()
        }
        dialogHost.setOnRetryListener(onRetry)

        // Each state is passed to all three renderers, covering the input, the texts and the
        // title.
        val crossRenderer = CrossRenderer().also { action ->
            action.renderers.add(InputRenderer(binding))
            action.renderers.add(OtpSmsTextRenderer(this, binding))
            action.renderers.add(MicroloanSmsTextRenderer(binding.otpTitle))
        }

        // Each label maps to exactly one effect; for example, ExitingToList becomes Finish, which
        // onEffect turns into router.finish().
        val effectsFlow = store.toFlow().map<SmsConfirmationLabel, Effect> { effect ->
            when (effect) {
                SmsConfirmationLabel.ExitingToList -> MicroloanEffect.Finish
                is SmsConfirmationLabel.OpenSms -> MicroloanEffect.Open(effect.args)
                SmsConfirmationLabel.modal -> SmsFailureEvent.ShowSmsFailureBottomSheet
            }
        }
        // Both collections are scoped to viewLifecycleOwner rather than the fragment.
        collectEvents(effectsFlow, viewLifecycleOwner, ::onEffect)

        collectEvents(store.states(), viewLifecycleOwner, crossRenderer::render)

        // A code from the navigator is written into the input, and the navigator is then cleared.
        navigator?.resultLiveData()?.observe(viewLifecycleOwner) { smsCode ->
            binding.otpInput.setCode(smsCode)
            navigator?.clear()
        }

        navigator?.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismiss results from other screens are routed to onNavResult.
        createDismissListener().bindTo(this, ::onNavResult)
    }

    override fun onResume() {
        super.onResume()
        val event = MicroloanEvent.SMS_VIEW
        // This runs on every resume, so returning to the screen records the view event again.
        depsLazy.value.analytics.track(MicroloanAnalyticsEvent(event.value, "Sms", "Addnew", null, null, null))
    }

    override fun onDestroy() {
        super.onDestroy()
        navigator?.stop()
    }

    private fun onNavResult(result: NavResult) {
        // Only this result type makes the screen exit; every other result is ignored.
        if (result is BaseFragment4.DefaultInstanceHolder) {
            store.accept(OtpSms.exiting)
        }
    }

    private fun onEffect(effect: Effect) {
        when (effect) {
            is MicroloanEffect -> when (effect) {
                MicroloanEffect.Finish -> depsLazy.value.router.finish()
                // The label mapping above never produces Retry, and this branch takes no action.
                MicroloanEffect.Retry -> Unit
                is MicroloanEffect.Open -> depsLazy.value.router.open(effect.args)
            }

            is SmsFailureEvent -> when (effect) {
                SmsFailureEvent.ShowSmsFailureBottomSheet -> {
                    val fragmentManager = requireActivity().supportFragmentManager
                    dialogHost.showSafely(fragmentManager)
                }
            }
        }
    }
}
