/*
 * Hosts the authentication flow as a container fragment. It lazily builds one AuthScreenComponent
 * from the SessionAppContract dependencies and uses that component's stateHolder as the
 * container's navigator. The same component is registered under many dependency keys, so nested
 * screens resolve their deps from it. On first creation it reads the AuthFlowArg argument and asks
 * the component's authRouter to open the start screen matching the argument's screen variant. Its
 * view stacks an empty Compose slot above the container's own view.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import uz.gallenex.feature.auth.flow.api.args.AuthFlowArg
import uz.gallenex.feature.auth.flow.api.args.AuthRootScreen
import uz.gallenex.feature.auth.secret.code.args.AuthSecretCodeArgs
import uz.gallenex.feature.auth.waiting.ui.args.AuthWaitingUiArgs

internal class AuthFlowFragment : ContainerFragment(), DepsProvider {

    /**
     * Built once on first access. The repository gets an ApiService created from the shared
     * retrofit instance, an encrypted preferences file, and the legacy session.
     */
    private val componentHolder by DepsLazy.fragment<ScreenHost> { dependencies ->
        val dependencies1 = requireDeps<SessionAppContract>(dependencies)
        with(dependencies1) {
            AuthScreenComponent(
                deps = dependencies1,
                repository = AuthRepositoryImpl(
                    analyticsManager = analyticsManager(),
                    apiService = retrofit().create(ApiService::class.java),
                    authManager = authManager(),
                    sharedPreferences = encryptedSharedPreferenceFactory().create("ANOR_PREFERENCES"),
                    legacySessionData = legacySession
                )
            )
        }
    }

    /**
     * Every read goes through the lazy holder, so whichever of createNavigator, the dependency map
     * or onCreate runs first triggers construction.
     */
    private val component: ScreenHost get() = componentHolder

    /**
     * Container navigation runs through the component's stateHolder, so asking for the navigator
     * forces the component to be built.
     */
    override fun createNavigator(): NavigationController = component.stateHolder

    // Every deps type of the nested screens is served by the flow component.
    private val dependencyMap by ColorFactory.lazyDependencies {
        val screenComponent = component

        it[SessionComponent::class.java] = screenComponent
        it[SessionProvider2::class.java] = screenComponent
        it[SessionStore2::class.java] = screenComponent
        it[AuthOtpDeps::class.java] = screenComponent
        it[ScreenComponent7::class.java] = screenComponent
        it[AuthFeatureDeps::class.java] = screenComponent
        it[SecurityStateProvider::class.java] = screenComponent
        it[AuthFingerprintDeps::class.java] = screenComponent
        it[AuthWaitingDeps::class.java] = screenComponent
        // AuthPinCodeDeps is the only key not mapped straight to the component. It gets a
        // PinCodeDepsOf wrapper around the component instead.
        it[AuthPinCodeDeps::class.java] = PinCodeDepsOf(screenComponent)
    }

    /**
     * Returns the delegated dependencyMap, which is filled from the component when it is first
     * used.
     */
    override val dependencies: Map<Class<out BaseComponent>, BaseComponent>
        get() = dependencyMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments, so callers must always supply
        // a bundle holding an AuthFlowArg.
        val args = requireArguments().getStrictParcelable<AuthFlowArg>()
        // The start screen is opened only on a fresh start, when savedInstanceState is null. A
        // recreated fragment therefore does not push a second start screen over the state the
        // container restores.
        if (savedInstanceState == null) when (val screen = args.screen) {
            is AuthRootScreen.AuthLoginScreen -> {
                // The login start screen needs only the flow's extra data.
                component.authRouter.openLogin(args.extra)
            }

            is AuthRootScreen.AuthPinCodeScreen -> {
                // The pin code screen is opened in PinCodeScenario.LOGIN whenever it is the start
                // screen.
                component.authRouter.openPinCode(args.extra, PinCodeScenario.LOGIN)
            }

            is AuthRootScreen.AuthSecretCodeScreen -> {
                with(screen) {
                    // The screen's hash is passed as hashCode, together with the flow-level extra.
                    component.authRouter.openSecretCode(
                        AuthSecretCodeArgs(
                            phoneNumber = phoneNumber,
                            extra = args.extra,
                            hashCode = hash,
                            pinfl = pinfl,
                            scenario = scenario
                        )
                    )
                }
            }

            is AuthRootScreen.AuthWaitingScreen -> {
                with(screen) {
                    // The arguments are positional, so their order must match the
                    // AuthWaitingUiArgs constructor: password, otpCode, hash, extra.
                    component.authRouter.openScreen(
                        AuthWaitingUiArgs(
                            password,
                            otpCode,
                            hash,
                            args.extra
                        )
                    )
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewGroup {
        // Vertical stack: the Compose slot is added first, so it sits above the container view.
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                this@AuthFlowFragment.Content()
            }
        }
        // The container's own view from ContainerFragment is added beneath the Compose slot, not
        // returned directly.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        layout.addView(composeView)
        layout.addView(view)
        // The wrapper becomes the fragment's root, and the container view is its second child.
        return layout
    }

    // Draws nothing; the compose slot above the flow container stays empty.
    @Composable
    fun Content() {
    }
}
