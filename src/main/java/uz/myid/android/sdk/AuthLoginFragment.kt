/*
 * Shows a phone-number login screen in Compose and wires it to a store that takes user events and
 * emits state and effects. A dependency component is built from Deps found on parents or on the
 * fragment, plus the arguments bundle, and it supplies the navigator, the feature params and the
 * store. The composable reads the store's state and turns each user action into a HomeEvent passed
 * to accept. Pressing continue first gathers sensor data from sources picked by feature params.
 * Effects from the store are handled once the view exists and are turned into navigator calls.
 */
package uz.myid.android.sdk

import android.hardware.Sensor
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.feature.auth.login.args.AuthLoginArgs
import uz.anormobile.retail.R
import java.util.ArrayList

/**
 * Fragment for unauthenticated collection of phone number for login
 */
class AuthLoginFragment : BaseFragment() {

    /**
     * The local toLoginDeps helper accepts a Deps that is itself AuthLoginDeps, or asks a
     * DepsHolder to resolve one, and yields null for anything else, so the search below falls
     * through to the next candidate.
     */
    val component by bindDeps<AuthLoginComponent> {
        val loginArgs = args
        fun Deps.toLoginDeps(): AuthLoginDeps? = when (this) {
            is AuthLoginDeps -> this
            is DepsHolder -> {
                val found = resolveDeps(this, this@bindDeps, AuthLoginDeps::class.java)
                // A holder may return null, which only means not found. A non-null result of
                // another type fails here with IllegalArgumentException naming both classes, and
                // the message's non-null assertion is reached only in that case.
                require(found == null || found is AuthLoginDeps) {
                    "Another deps instance is associated instead of requested.\nRequested: ${AuthLoginDeps::class.java.name}, received: ${found!!.javaClass.name}"
                }
                found as? AuthLoginDeps
            }
            else -> null
        }
        // Parents are asked first, the fragment itself is the last resort
        val deps = parentDeps(this@AuthLoginFragment).firstNotNullOfOrNull { it.toLoginDeps() }
            ?: (this@AuthLoginFragment as? Deps)?.toLoginDeps()
            ?: throw IllegalStateException("${AuthLoginDeps::class.java} can not be provided from the parent")
        // args is read inside this block, so requireArguments runs when the component is created
        // and throws if the fragment has no arguments.
        AuthLoginComponentImpl(deps, loginArgs)
    }

    /**
     * Read afresh from the arguments on every access. The parcelable is stored under the fully
     * qualified class name of AuthLoginArgs, and requireNotNull throws IllegalArgumentException
     * when it is absent.
     */
    val args: AuthLoginArgs
        get() {
            val bundle = requireArguments()
            return requireNotNull(
                getParcelableCompat(bundle, AuthLoginArgs::class.java.name, AuthLoginArgs::class.java)
            )
        }

    /**
     * Fetched from the component on each access rather than held in a field here.
     */
    val navigator: AuthLoginNavigator
        get() = component.loginNavigator()

    val viewModel by storeLazy<AuthLoginStore>(Lifecycle.State.CREATED) { component.loginStore() }

    @Composable
    override fun Content() {
        // collectAsState makes Screen recompose whenever the store publishes a new state.
        Screen(viewModel.state.collectAsState().value)
    }

    @Composable
    fun Screen(state: AuthLoginState) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .screenBackground()
                .padding(horizontal = 16.dp)
                .padding(top = 24.dp, bottom = 12.dp)
                .bottomInsetsPadding()
                .imeInsetsPadding(),
        ) {
            Column {
                AuthLoginHeader(state) {
                    viewModel.accept(HomeEvent.LanguageBoxClicked)
                }
                Spacer(
                    modifier = Modifier.height(20.dp),
                )
                TextBlock(
                    stringRes = R.string.auth_login_welcome,
                    style = AppTheme.typography.headline,
                    color = AppTheme.colors.textPrimary,
                )
                Spacer(
                    modifier = Modifier.height(12.dp),
                )
                TextBlock(
                    stringRes = R.string.auth_login_enter_phone_number,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textPrimary,
                )
                Spacer(
                    modifier = Modifier.height(20.dp),
                )
                LoginPhoneField(
                    state = state,
                    onValueChanged = { text ->
                        viewModel.accept(HomeEvent.PhoneNumberInput(text))
                    },
                    onActionCallButton = {
                        viewModel.accept(HomeEvent.ClickPhoneNumber)
                    },
                )
                Spacer(
                    modifier = Modifier.weight(1f),
                )
                UserAgreement(
                    rawText = stringResource(R.string.auth_login_user_agreement_text),
                    annotatedText = stringResource(R.string.auth_login_user_agreement_annotated_text),
                    dealPoliceClicked = {
                        viewModel.accept(HomeEvent.ClickUniversalDeal)
                    },
                    onAgreementChanged = {
                        viewModel.accept(HomeEvent.ChangeUserAgreement)
                    },
                    isAgreementAccepted = state.isAgreementAccepted,
                )
                Spacer(
                    modifier = Modifier.height(16.dp),
                )
                // enable and loading come straight from state, so the store controls when continue
                // can be pressed and when it shows progress.
                ButtonMaker(
                    textRes = R.string.common_continue,
                    modifier = Modifier.fillMaxWidth(),
                    sizeToken = SizeToken.LargeSize,
                    style = ButtonStyle.PrimaryStyle,
                    enable = state.isSubmitEnabled,
                    loading = state.isButtonLoading,
                    clickListener = {
                        val context = requireContext()
                        val sources = ArrayList<SensorSource>()
                        val sensorsConfig = component.featureParams().get(SensorsConfigParam).value
                        val sensorsEnabled = component.featureParams().get(SensorsEnabledParam).enabled
                        if (sensorsConfig.contains("ACC")) {
                            // Each source is chosen by a substring test on the config value. For
                            // example, "ACC,PROPS" adds an accelerometer collector and a device
                            // properties collector but no gyroscope one. Every source gets the
                            // same enabled flag.
                            sources.add(SensorCollector(context, Sensor.TYPE_ACCELEROMETER, sensorsEnabled))
                        }
                        if (sensorsConfig.contains("GYRO")) {
                            sources.add(SensorCollector(context, Sensor.TYPE_GYROSCOPE, sensorsEnabled))
                        }
                        if (sensorsConfig.contains("PROPS")) {
                            sources.add(DevicePropsCollector(sensorsEnabled))
                        }
                        val collector = SensorDataCollector(sources, sensorsEnabled)
                        lifecycleScope.launch {
                            // A new collector is built on each click. ClickContinue is sent only
                            // after collect returns, inside a coroutine on the fragment's
                            // lifecycleScope, so the event is dropped if the fragment is destroyed
                            // first.
                            viewModel.accept(HomeEvent.ClickContinue(collector.collect()))
                        }
                    },
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner rather than the fragment itself. NavigateToCode and
        // OpenSecret both pass args.tokenId, and the language selector's result goes to an
        // AuthResultListener that wraps this fragment.
        viewModel.effects.bindTo(viewLifecycleOwner) { effect ->
            when (effect) {
                AuthLoginEffect.OpenUniversalDeal -> navigator.goBack()
                is AuthLoginEffect.ShowMessage -> navigator.openUrl(requireContext(), effect.text)
                AuthLoginEffect.ResetNavResult -> navigator.openScreen(requireContext(), requireActivity())
                // ShowEmulatorDetected needs only the activity, but ResetNavResult also needs a context.
                AuthLoginEffect.ShowEmulatorDetected -> navigator.dismissScreen(requireActivity())
                is AuthLoginEffect.NavigateToCode -> navigator.openFlow(
                    flow = effect.phoneNumber,
                    step = effect.step,
                    hashCode = effect.data,
                    pinfl = args.tokenId
                )

                is AuthLoginEffect.OpenLanguageSelector -> navigator.openLanguageSelect(effect.args).load(
                    viewLifecycleOwner,
                    AuthResultListener(this@AuthLoginFragment)
                )

                is AuthLoginEffect.OpenSecret -> navigator.openSecretCode(
                    phoneNumber = effect.phone,
                    scenario = AuthSecretCodeStep.LOGIN,
                    hashCode = args.tokenId
                )
            }
        }
    }
}
