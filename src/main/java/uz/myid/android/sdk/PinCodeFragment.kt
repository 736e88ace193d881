/*
 * Shows a Compose pin-code screen whose state and behaviour live in a PinCodeStore built from
 * dependencies found on enclosing hosts. Rendering reads the store's state flow, and every user
 * input becomes a PinCodeAction sent back to the same store. In onCreate the fragment forwards
 * error-bus events into the store and turns the store's navigation labels into calls on the
 * navigator taken from the dependencies. The arguments bundle must hold AuthPinCodeArgs under that
 * class's name before any dependency, store or navigator is first used.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import uz.gallenex.feature.auth.pin.code.api.args.AuthPinCodeArgs
import uz.gallenex.feature.auth.waiting.ui.args.AuthWaitingUiArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.PinCodeComponent as ScopedDependencies

class PinCodeFragment : BaseComposeFragment() {

    /**
     * Resolved lazily on first access to value, combining the found deps with the parsed
     * arguments; if neither any host nor the fragment itself supplies AuthPinCodeDeps, that access
     * throws.
     */
    val viewModel: DepsLazy<ScopedDependencies> = bindDeps {
        val args = getArgs()
        // The deps are looked up in the parent hosts first, then in the fragment itself.
        val deps = collectFragmentHosts(this@PinCodeFragment)
            .firstNotNullOfOrNull { host -> host.asPinCodeDeps(this) }
            ?: (this@PinCodeFragment as? Deps)?.asPinCodeDeps(this)
            ?: error("${AuthPinCodeDeps::class.java.name} can not be provided from the parent")
        PinCodeScopedDependencies(deps, args)
    }

    /**
     * The store is built by createStore on the resolved dependencies the first time store.get()
     * runs, so getting the store also forces dependency resolution and argument parsing.
     */
    private val store: StoreLazyDelegate<PinCodeStore> =
        StoreLazyDelegate(this, PinCodeStore::class.java.name, Lifecycle.State.CREATED) {
            viewModel.value.createStore()
        }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is created; results go to PinCodeResultCallback.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PinCodeResultCallback(this, 0))

    /**
     * A direct implementer is returned as is; a provider is asked for the type. A non-null result
     * of another type throws, while null lets the search move on to the next host.
     */
    private fun Deps.asPinCodeDeps(scope: Fragment): AuthPinCodeDeps? = when (this) {
        is AuthPinCodeDeps -> this
        is DepsProvider -> {
            val provided = findProvidedDeps(this, scope, AuthPinCodeDeps::class.java)
            if (provided != null && provided !is AuthPinCodeDeps) {
                throw IllegalArgumentException(
                    "Another deps instance is associated instead of requested.\nRequested: " +
                        AuthPinCodeDeps::class.java.name + ", received: " + provided.javaClass.name
                )
            }
            provided as? AuthPinCodeDeps
        }
        else -> null
    }

    @Composable
    override fun Content() {
        // Recomposes with each new state the store emits; the system back press goes straight to
        // the navigator rather than through the store.
        val state = stateFlowOf(getStore()).collectAsState()
        BackHandler { getNavigator().onBackPressed() }
        ScreenContent(state.value)
    }

    @Composable
    fun ScreenContent(pinState: PinState) {
        Column(Modifier.padding(horizontal = 16.dp).screenPadding()) {
            PinHeader(pinState)
            Spacer(Modifier.height(20.dp))
            PinInput(pinState)
        }
    }

    @Composable
    fun PinHeader(pinState: PinState) {
        if (pinState.showHeader) {
            // Only the header's back control sends BackClick to the store, unlike the system back
            // handled in Content.
            StepperHeader(
                StepperState.PartialStep(4, 4, pinState.regStatusStep),
                Modifier.padding(vertical = 12.dp).fillMaxWidth(),
            ) { getStore().accept(PinCodeAction.BackClick) }
            Spacer(Modifier.height(8.dp))
            // The confirm step shows one repeat prompt; the first entry shows a title plus a
            // secondary description.
            if (pinState.isConfirmPin) {
                ResourceText(
                    R.string.auth_pin_code_repeat_pin_code,
                    Modifier.padding(bottom = 24.dp),
                    appColors().textPrimary,
                )
            } else {
                ResourceText(R.string.auth_pin_code_setup_pin_code, color = appColors().textPrimary)
                ResourceText(
                    R.string.auth_pin_code_setup_pin_code_description,
                    Modifier.padding(top = 8.dp),
                    appColors().textSecondary,
                )
            }
        }
    }

    @Composable
    fun PinInput(pinState: PinState) {
        // While loading, the progress view replaces the pin field entirely, so no digits or keypad
        // are shown.
        if (pinState.pinLoading) {
            StatusView(StatusUiState.ProgressState())
        } else {
            val showHeader = pinState.showHeader
            // Digit spacing is tighter without the header, for example showHeader false gives 4
            // instead of 8.
            val gap = if (showHeader) 8 else 4
            // The four callbacks map change, input-state change, completion and the action button
            // one-to-one onto store actions.
            PinCodeView(
                PinCodeConfig("unspecified", 4, pinState.pinCode, showHeader, gap),
                { getStore().accept(PinCodeAction.PinChanged(it)) },
                { getStore().accept(PinCodeAction.InputStateChanged(it)) },
                { getStore().accept(PinCodeAction.PinCompleted(it)) },
                { getStore().accept(PinCodeAction.ActionClick) },
            )
        }
    }

    fun getArgs(): AuthPinCodeArgs {
        val bundle = requireArguments()
        // Reads the parcelable stored under the class's own name; requireNotNull throws
        // IllegalArgumentException if it is absent or of another type.
        val args = BundleCompat.getParcelable(bundle, AuthPinCodeArgs::class.java.name, AuthPinCodeArgs::class.java)
        return requireNotNull(args)
    }

    fun getNavigator(): AuthWaitingNavigator = viewModel.value.getRouter()

    fun getStore(): PinCodeStore = store.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection restarts each time the fragment reaches STARTED and stops when it falls
        // below; only ErrorEvent.Error values are forwarded, others are ignored.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ErrorEventBus.events.collect { event ->
                    if (event is ErrorEvent.Error) {
                        getStore().accept(PinCodeAction.Event(event.value))
                    }
                }
            }
        }
        // Calling getStore here builds the store and its dependencies during onCreate.
        val navigationFlow = labelFlowOf(getStore())
        lifecycleScope.launch {
            // Labels are handled from CREATED onward; for PinNoOp the result listener is attached
            // only if a view lifecycle owner exists at that moment, otherwise the label is
            // dropped.
            navigationFlow.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .onEach { navigation ->
                    when (navigation) {
                        PinNavigation.ExitScreen -> getNavigator().onBackPressed()
                        PinNavigation.OpenBiometricAccessScreen -> getNavigator().showError(getArgs().entryPoint)
                        PinNavigation.OpenMainActivity -> getNavigator().hideDialog(requireActivity())
                        is PinNavigation.OpenPhoneScreen ->
                            getNavigator().showDialog(requireActivity(), navigation.phone)
                        is PinNavigation.PasswordEvent -> getNavigator().openScreen(
                            AuthWaitingUiArgs(
                                navigation.password,
                                navigation.confirmation,
                                navigation.hint,
                                getArgs().entryPoint,
                            )
                        )
                        is PinNavigation.PinNoOp -> viewLifecycleOwnerLiveData.value?.let { owner ->
                            getNavigator()
                                .observeResults(requireActivity())
                                .load(owner, NavResultListener(this@PinCodeFragment))
                        }
                        else -> Unit
                    }
                }
                .collect()
        }
    }
}
