package uz.myid.android.sdk

import android.content.SharedPreferences
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import retrofit2.Retrofit
import uz.gallenex.feature.amirsoy.main.args.AmirsoyMainArgs

/** What the host of the Amirsoy flow hands in to it. */
interface AmirsoyFlowParentDeps : BaseComponent

// The deps of the Amirsoy flow's screens: the flow's one component serves them all.
/** The main screen's deps: the flow's router, which leaves the flow from its root screen. */
interface AmirsoyMainDeps : BaseComponent {
    fun flowRouter(): Router
    /** Carries the results of the flow's screens back to the screens that opened them. */
    fun resultWire(): NavResultWire
    /** Opens the flow's screens. */
    fun screens(): AmirsoyMainRouter
    /** The bank's services. */
    fun retrofit(): Retrofit
    /** The signed-in user's settings (his phone number). */
    fun getPreferences(): SharedPreferences
}
/** The ski-pass cards list's deps (SkiPassCardsListFactory's calls). */
interface AmirsoyCardsDeps : BaseComponent {
    val skiPassDependency: SkiPassDependency
    val navigationDispatcher: NavigationDispatcher
    val analyticsManager: AnalyticsManager
    val router: ServiceFactory
    val sharedPreferences: SharedPreferences
}
interface AmirsoyCardDetailsDeps : BaseComponent
/** The add ski-pass card screen's deps (AddSkiPassCardComponent's calls). */
interface AmirsoyAddCardDeps : BaseComponent {
    fun getApi(): SkiPassApi?
    fun getRetrofit(): Retrofit
    fun getPreferences(): SharedPreferences
    fun getAnalytics(): AnalyticsManager
    fun getDispatcher(): ContentSlot
}
interface AmirsoyTariffsDeps : BaseComponent
interface AmirsoyTariffDetailsDeps : BaseComponent
interface AmirsoyCartDeps : BaseComponent
/** The walking ticket checkout's deps (AmirsoyCheckoutWalkingTicketComponentImpl's calls). */
interface AmirsoyCheckoutDeps : AmirsoyMainDeps
interface AmirsoyPaymentDeps : BaseComponent
/** The payment details' deps (PaymentDetailViewModel's calls). */
interface AmirsoyPaymentResultDeps : AmirsoyMainDeps
/** The payments' history's deps (AmirsoyPaymentHistoryComponent's calls). */
interface AmirsoyHistoryDeps : AmirsoyMainDeps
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
typealias AmirsoyFlowEntryRouter = AmirsoyMainRouter

/** The Amirsoy flow's component: its router and the holder that the flow fragment binds its navigator to. */
interface AmirsoyFlowDeps : AmirsoyMainDeps, AmirsoyCardsDeps, AmirsoyCardDetailsDeps, AmirsoyAddCardDeps,
    AmirsoyTariffsDeps, AmirsoyTariffDetailsDeps, AmirsoyCartDeps, AmirsoyCheckoutDeps, AmirsoyPaymentDeps,
    AmirsoyPaymentResultDeps, AmirsoyHistoryDeps, AmirsoyHistoryDetailsDeps, AmirsoyTopUpDeps,
    AmirsoyTopUpResultDeps, AmirsoyRulesDeps, AmirsoyMapDeps, AmirsoyInfoDeps, AmirsoyScheduleDeps,
    AmirsoyWeatherDeps, CardSelectionDeps, RouteSelectorDeps, AgeSelectorDependencies, PaymentDeps, AmirsoyParentDeps,
    DatePickerDeps, TransactionDetailsDeps {
    fun navigator(): AmirsoyFlowEntryRouter
    fun navigatorHolder(): NavigatorHolder
}

/**
 * The flow's component, built once per flow: one Cicerone router whose commands wait until the
 * flow fragment binds its navigator.
 */
class AmirsoyFlowComponent(val parentDeps: AmirsoyFlowParentDeps, private val graph: ActivityComponentImpl.AppGraph) : AmirsoyFlowDeps {
    private val cicerone: Cicerone<ScreenNavigator> = Cicerone.create(ScreenNavigator())
    private val wire = NavResultWire()
    private val screens: AmirsoyMainRouter by lazy { AmirsoyNavigator3(AmirsoyFlowHost(cicerone.router), wire, cicerone.router) }

    override fun resultWire(): NavResultWire = wire
    override fun screens(): AmirsoyMainRouter = screens
    override fun retrofit(): Retrofit = graph.retrofit
    override val skiPassDependency: SkiPassDependency get() = screens
    override val navigationDispatcher: NavigationDispatcher get() = StoreFactory
    override val analyticsManager: AnalyticsManager get() = AppContainer.getContainer().analytics()
    override val router: ServiceFactory get() = graph.retrofit
    override val sharedPreferences: SharedPreferences get() = graph.preferences
    override fun getApi(): SkiPassApi = AmirsoyAddSkiPassCardApi(screens, graph.context)
    override fun getRetrofit(): Retrofit = graph.retrofit
    override fun getPreferences(): SharedPreferences = graph.preferences
    override fun getAnalytics(): AnalyticsManager = analyticsManager
    override fun getDispatcher(): ContentSlot = StoreFactory
    override fun publishDatePickerResult(result: DateValue) = screens.publishDatePickerResult(result)

    override fun navigator(): AmirsoyFlowEntryRouter = screens

    override fun navigatorHolder(): NavigatorHolder = cicerone.getNavigatorHolder()

    override fun flowRouter(): Router = cicerone.router
}

// The deps lookup under the names that the Amirsoy flow uses.
typealias DepsBinding<T> = DepsLazy<T>

object FragmentParents {
    fun parentsOf(fragment: Fragment): List<BaseComponent> = parentDeps(fragment)
    fun depsOf(fragment: Fragment): List<BaseComponent> = parentDeps(fragment)
}

object DepsLookups {
    fun findDeps(provider: DepsProvider, scope: Fragment, type: Class<out BaseComponent>): BaseComponent? =
        uz.myid.android.sdk.findDeps(provider, scope, type)
}

object DepsMaps {
    fun map(fill: (MutableMap<Class<out BaseComponent>, BaseComponent>) -> Unit) = buildWrappedMap(fill)
}

typealias DepsResolver = DepsLookup
