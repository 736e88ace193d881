package uz.myid.android.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import uz.gallenex.feature.payment.mobile.flow.args.MobileFlowArgs
import uz.myid.android.sdk.MobileFlowGraph
import uz.myid.android.sdk.MobileFlowGraph as CardWalletComponent
import uz.myid.android.sdk.MobileFlowRepository as CardWalletRepository

/**
 * Entry fragment of the mobile payment flow.
 *
 * Builds its dependency graph from the host dependencies, shows a Compose header above the
 * container and opens the start screen with the flow arguments.
 */
class DepsFragment : ContainerFragment(), DepsProvider {
    /**
     * Built on first use; fails with an error if no parent supplies the host deps.
     */
    private val depsLazy = DepsLazy(this, MobileFlowGraph::class.java.name) {
        val hostDeps = findDeps<MobileFlowHostDeps>(this@DepsFragment)
            ?: error("${MobileFlowHostDeps::class.java} can not be provided from the parent")
        val repository = CardWalletRepository.create(
            hostDeps.binding,
            hostDeps.getApplicationContext(),
            hostDeps.router
        )
        CardWalletComponent(hostDeps, repository)
    }
    /**
     * Both deps types map to the same component, so screens and result handlers share one graph.
     */
    private val depsMapLazy = ColorFactory.lazyMap {
        it.put(FlowScreenDeps::class.java, depsLazy.value)
        it.put(FlowResultDeps::class.java, depsLazy.value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewGroup {
        // The Compose header is added first so it sits above the container's own view in the
        // vertical layout.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(
                ComposeView(requireContext()).apply {
                    setContent {
                        this@DepsFragment.Content()
                    }
                }
            )
            // The inherited container view goes below the header.
            addView(super.onCreateView(inflater, container, savedInstanceState))
        }
    }

    override fun createNavigator(): NavigationController {
        return depsLazy.value.navigationController()
    }

    override fun depsMap(): Map<Class<out Deps>, Deps> {
        return depsMapLazy.value
    }

    /**
     * The start screen is opened on the first create only, so a recreated flow keeps its restored
     * screens; without arguments the default flow args are used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) depsLazy.value.flowCoordinator().router.open(
            MobileFlowScreens.start(
                arguments?.getParcelableCompat<MobileFlowArgs>(
                    MobileFlowArgs::class.java.name
                ) ?: MobileFlowArgs()
            )
        )
    }

    /**
     * Only sets status bar styling inside the app theme: light icons, with a dark background
     * unless the system is in dark theme.
     */
    @Composable
    private fun Content() {
        AppTheme {
            SetupStatusBar(
                darkIcons = false,
                darkBg = !isSystemInDarkTheme()
            )
        }
    }

    companion object {
        private const val FLAG_NONE = 0
    }
}
