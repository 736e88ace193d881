package uz.myid.android.sdk

import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.feature.payment.mobile.flow.args.MobileFlowArgs

// The mobile payment flow's graph, as DepsFragment builds it (DepsFragment imports MobileFlowGraph
// as CardWalletComponent and MobileFlowRepository as CardWalletRepository: the card manager's
// classes of those short names are another module).

/** What the mobile payment flow takes from the screen that opens it. */
interface MobileFlowHostDeps : BaseComponent {
    /** The app's feature flags. */
    val binding: FeatureConfig
    fun getApplicationContext(): Context
    /** The host's router: the flow leaves through it. */
    val router: Router
}

/** The deps the flow's screens ask for. */
interface FlowScreenDeps : BaseComponent

/** The deps the flow's result handlers ask for. */
interface FlowResultDeps : BaseComponent

/** The flow's own router: [open] starts the flow over with [Screen] as its only screen. */
class MobileFlowRouter : Router() {
    fun open(screen: Screen) = newRootScreen(screen)
}

class MobileFlowCoordinator(val router: MobileFlowRouter)

/** What the flow keeps from its host for its screens. */
class MobileFlowRepository(
    val config: FeatureConfig,
    val context: Context,
    val hostRouter: Router,
) {
    companion object {
        fun create(config: FeatureConfig, context: Context, hostRouter: Router) =
            MobileFlowRepository(config, context.applicationContext, hostRouter)
    }
}

/** One graph serves the flow's screens and result handlers, with the flow's own navigation. */
class MobileFlowGraph(
    val hostDeps: MobileFlowHostDeps,
    val repository: MobileFlowRepository,
) : FlowScreenDeps, FlowResultDeps {
    private val cicerone = Cicerone.create(MobileFlowRouter())
    private val coordinator = MobileFlowCoordinator(cicerone.router)

    fun navigationController(): NavigationController = cicerone.getNavigatorHolder()

    fun flowCoordinator(): MobileFlowCoordinator = coordinator

    /** Closes the whole flow on the host's router. */
    fun finishFlow() = repository.hostRouter.exit()
}

object MobileFlowScreens {
    /** The flow's main screen (the mobile payment form), built by name through the fragment factory. */
    private const val START_SCREEN = "uz.myid.android.sdk.PaymentItemFragment"

    fun start(args: MobileFlowArgs): FragmentScreen = FragmentScreen(key = START_SCREEN) { factory ->
        factory.instantiate(MobileFlowScreens::class.java.classLoader!!, START_SCREEN).apply {
            arguments = bundleOf(MobileFlowArgs::class.java.name to args)
        }
    }
}

/** The app's theme around [content]. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = LightTheme(content)

/** Status bar of the hosting window: dark or light icons, over a dark or transparent bar. */
@Composable
fun SetupStatusBar(darkIcons: Boolean, darkBg: Boolean) {
    val view = LocalView.current
    if (view.isInEditMode) return
    SideEffect {
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        @Suppress("DEPRECATION")
        window.statusBarColor = if (darkBg) Color.BLACK else Color.TRANSPARENT
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkIcons
    }
}
