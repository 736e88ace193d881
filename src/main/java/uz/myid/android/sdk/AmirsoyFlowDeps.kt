package uz.myid.android.sdk

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import uz.gallenex.feature.amirsoy.main.args.AmirsoyMainArgs

/** What the host of the Amirsoy flow hands in to it. */
interface AmirsoyFlowParentDeps : BaseComponent

// The deps of the Amirsoy flow's screens: the flow's one component serves them all.
/** The main screen's deps: the flow's router, which leaves the flow from its root screen. */
interface AmirsoyMainDeps : BaseComponent {
    fun flowRouter(): Router
}
interface AmirsoyCardsDeps : BaseComponent
interface AmirsoyCardDetailsDeps : BaseComponent
interface AmirsoyAddCardDeps : BaseComponent
interface AmirsoyTariffsDeps : BaseComponent
interface AmirsoyTariffDetailsDeps : BaseComponent
interface AmirsoyCartDeps : BaseComponent
interface AmirsoyCheckoutDeps : BaseComponent
interface AmirsoyPaymentDeps : BaseComponent
interface AmirsoyPaymentResultDeps : BaseComponent
interface AmirsoyHistoryDeps : BaseComponent
interface AmirsoyHistoryDetailsDeps : BaseComponent
interface AmirsoyTopUpDeps : BaseComponent
interface AmirsoyTopUpResultDeps : BaseComponent
interface AmirsoyRulesDeps : BaseComponent
interface AmirsoyMapDeps : BaseComponent
interface AmirsoyInfoDeps : BaseComponent
interface AmirsoyScheduleDeps : BaseComponent
interface AmirsoyWeatherDeps : BaseComponent
interface CardSelectionDeps : BaseComponent

/**
 * Opens the Amirsoy flow's first screen in the flow's container. (Not AmirsoyFlowRouter: that name is the first
 * commit's router of the flow's selectors and payment, AmirsoyFlowRouter.kt.)
 */
interface AmirsoyFlowEntryRouter {
    fun openAmirsoyMain(args: AmirsoyMainArgs)
}

/** The Amirsoy flow's component: its router and the holder that the flow fragment binds its navigator to. */
interface AmirsoyFlowDeps : AmirsoyMainDeps, AmirsoyCardsDeps, AmirsoyCardDetailsDeps, AmirsoyAddCardDeps,
    AmirsoyTariffsDeps, AmirsoyTariffDetailsDeps, AmirsoyCartDeps, AmirsoyCheckoutDeps, AmirsoyPaymentDeps,
    AmirsoyPaymentResultDeps, AmirsoyHistoryDeps, AmirsoyHistoryDetailsDeps, AmirsoyTopUpDeps,
    AmirsoyTopUpResultDeps, AmirsoyRulesDeps, AmirsoyMapDeps, AmirsoyInfoDeps, AmirsoyScheduleDeps,
    AmirsoyWeatherDeps, CardSelectionDeps {
    fun navigator(): AmirsoyFlowEntryRouter
    fun navigatorHolder(): NavigatorHolder
}

/**
 * The flow's component, built once per flow: one Cicerone router whose commands wait until the
 * flow fragment binds its navigator.
 */
class AmirsoyFlowComponent(val parentDeps: AmirsoyFlowParentDeps) : AmirsoyFlowDeps {
    private val cicerone: Cicerone<Router> = Cicerone.create()

    private val router = object : AmirsoyFlowEntryRouter {
        override fun openAmirsoyMain(args: AmirsoyMainArgs) {
            cicerone.router.newRootScreen(FragmentScreen(fragmentCreator = {
                AmirsoyMainFragment().apply {
                    arguments = bundleOf(AmirsoyMainArgs::class.java.name to args)
                }
            }))
        }
    }

    override fun navigator(): AmirsoyFlowEntryRouter = router

    override fun navigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()

    override fun flowRouter(): Router = cicerone.router
}

// The deps lookup under the names that the Amirsoy flow uses.
typealias DepsBinding<T> = DepsLazy<T>

object FragmentParents {
    fun parentsOf(fragment: Fragment): List<BaseComponent> = parentDeps(fragment)
}

object DepsLookups {
    fun findDeps(provider: DepsProvider, scope: DepsScope, type: Class<out BaseComponent>): BaseComponent? =
        uz.myid.android.sdk.findDeps(provider, scope, type)
}

object DepsMaps {
    fun map(fill: (MutableMap<Class<out BaseComponent>, BaseComponent>) -> Unit) = buildWrappedMap(fill)
}

typealias DepsResolver = DepsLookup
