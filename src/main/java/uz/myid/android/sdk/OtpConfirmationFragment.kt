/*
 * Shows a one-time-code entry screen whose state and events go through a store. Lazily built deps
 * create the store, and Content renders the store's state, sending each user action back as a
 * ScreenEvent. Store labels are collected in onCreate and their commands are passed to the
 * subclass's handleEffect. A timed text controller from the application is started once the view
 * exists, forwards its text to the store, and is stopped in onDestroy.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.myid.android.sdk.OtpEvent3 as OtpEvent
import uz.myid.android.sdk.ScreenEvent2 as ScreenEvent
import uz.myid.android.sdk.UiEvent2 as FetchEvent

abstract class OtpConfirmationFragment : BaseFragment2() {

    /**
     * Built on first access from three abstract members, so a subclass must have
     * createScreenState, dispatchers and storeFactory ready by the time the store is first read.
     */
    private val deps by DepsLazy<OtpConfirmationDeps>(this, "otp.confirmation.OtpConfirmationDeps") {
        OtpConfirmationDepsImpl(
            args = createScreenState(),
            coroutineDispatchers = dispatchers,
            storeFactory = storeFactory,
        )
    }

    /**
     * The store is created from deps on first access, so the first read of store also builds deps.
     */
    private val store by StoreLazyDelegate(this, "otp.confirmation.OtpConfirmationStore", initialState = Lifecycle.State.CREATED) {
        deps.createStore()
    }

    /**
     * The safe cast yields null when the application does not implement AppComponentProvider.
     * requireActivity throws if the fragment is not attached when this is first read.
     */
    private val appComponentLazy = lazy { (requireActivity().application as? AppComponentProvider) }

    /**
     * Null whenever appComponentLazy is null, and every controller call below is then skipped
     * through the safe calls.
     */
    private val controllerLazy = lazy { appComponentLazy.value?.createTimedTextController() }

    /**
     * Receives the commands carried by store labels and, directly from the code input, its focus
     * changes.
     */
    abstract fun handleEffect(effect: OtpEvent)

    abstract fun createScreenState(): OtpPhoneNumberState

    abstract val storeFactory: StoreFactory

    abstract val dispatchers: CoroutineDispatchers

    @Composable
    final override fun Content() {
        // Each new store state recomposes the screen through this delegated value.
        val viewState by store.toFlow().collectAsState()

        // Back presses send the same ExitScreen command as the header's back action, so the store
        // decides how the screen exits.
        BackHandler {
            store.accept(ScreenEvent.CommandEvent(OtpEvent.ExitScreen))
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .screenInsets(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PageHeader(
                headerType = viewState.pageHeaderType,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .headerInsets(),
                onGoBack = {
                    store.accept(ScreenEvent.CommandEvent(OtpEvent.ExitScreen))
                },
            )

            AppText(
                text = viewState.title,
                modifier = Modifier.padding(top = 32.dp),
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary,
            )

            AppText(
                text = viewState.subtitle,
                modifier = Modifier.padding(top = 2.dp),
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary,
            )

            // Edits go to the store as ValueEvent. Focus changes skip the store and reach
            // handleEffect directly. The input shows the error look whenever errorMessage is
            // non-null.
            OtpCodeInput(
                value = viewState.code,
                onValueChange = {
                    store.accept(ScreenEvent.ValueEvent(it))
                },
                enabled = viewState.isCodeEnabled,
                isError = viewState.errorMessage != null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .onFocusChanged { handleEffect(OtpEvent.FocusChanged(it)) }
                    .padding(top = 55.dp),
                pinLength = viewState.pinLength,
            )

            // Error message
            viewState.errorMessage?.let { error ->
                AppText(
                    text = error,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    style = AppTheme.typography.regular14,
                    color = AppTheme.colors.redDefault,
                    alignment = TextAlign.Center,
                )
            }

            // Loading indicator
            if (viewState.isLoading) {
                // Shown only while isLoading is true, below any error message.
                ProgressSpinner(
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .size(24.dp)
                        .wrapContentWidth(Alignment.CenterHorizontally),
                    color = AppTheme.extraColors.blueDefault,
                    strokeWidth = 2.dp,
                )
            }

            // A Box stacks its children, so when both bottomText and showResend are set, the text
            // and the button occupy the same area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 52.dp, top = 24.dp, end = 52.dp)
                    .align(Alignment.CenterHorizontally),
            ) {
                viewState.bottomText?.let { bottomText ->
                    AppText(
                        text = bottomText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .withAlpha(1f),
                        style = AppTheme.typography.regular16,
                        color = AppTheme.colors.textSecondary,
                        alignment = TextAlign.Center,
                    )
                }

                // Resend button
                if (viewState.showResend) {
                    AppButton(
                        text = R.string.otp_input_resend,
                        modifier = Modifier.fillMaxWidth(),
                        backgroundColor = ButtonBackground.Secondary,
                        textColor = ButtonTextColor.Primary,
                    ) {
                        // Resend sends a different event type from exit, SecondCommandEvent
                        // wrapping RequestOtp.
                        store.accept(ScreenEvent.SecondCommandEvent(OtpEvent.RequestOtp))
                    }
                }
            }
        }
    }

    /**
     * These public methods push events into the store from outside the composable.
     */
    fun dispatchStart() {
        store.accept(ScreenEvent.StartTimer())
    }

    fun dispatchCodeChanged(code: String?) {
        store.accept(ScreenEvent.TextEvent(code))
    }

    fun dispatchClose() {
        store.accept(ScreenEvent.Close)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forwards store labels to handleEffect while the fragment is at least CREATED
        lifecycleScope.launch {
            // With CREATED as the minimum state, collection runs from onCreate until the fragment
            // is destroyed.
            store.labelsFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect {
                    when (it) {
                        is FetchEvent.ExecuteCommandEvent -> handleEffect(it.command)
                        is FetchEvent.ExecuteCommandVariantEvent -> handleEffect(it.command)
                        is FetchEvent.ExecuteCompositeCommandEvent -> handleEffect(it.command)
                        is FetchEvent.ExecuteSubCommandEvent -> handleEffect(it.command)
                        // This label is deliberately consumed without any action here.
                        FetchEvent.RequestResendOtpEvent -> {}
                    }
                }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // The store is told the fragment is gone before the controller is stopped.
        store.accept(ScreenEvent.OtpConfirmationFragmentDestroyed)
        controllerLazy.value?.stop()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes this observer with the view. Each value is
        // forwarded to the store as MessageEvent, and then the controller is reset.
        controllerLazy.value?.text?.observe(viewLifecycleOwner) { value ->
            store.accept(ScreenEvent.MessageEvent(value))
            controllerLazy.value?.reset()
        }
        // The controller is started only after the observer above is registered.
        controllerLazy.value?.start()
    }
}
