package uz.myid.android.sdk

import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import retrofit2.Retrofit
import uz.gallenex.feature.myhome.flow.args.MyHomeFlowArgs
import uz.gallenex.feature.myhome.group.details.args.MyHomeGroupDetailsArgs

// The my-home flow: the component that MyHomeFlowFragment builds, the router that opens the flow's
// start screens in the fragment's container, and the deps keys under which the component is
// handed to the flow's screens.

/**
 * The deps keys of MyHomeFlowFragment's map that no file of this version declares. The files named
 * MainDependencies.kt, CardFlowDeps.kt, CardSelectDeps.kt, Repositories.kt and ScreenDependencies3.kt
 * hold other versions' deps (their members clash with the my-home deps) and stay out of the build.
 */
interface MainDependencies : BaseComponent

interface CardFlowDeps : BaseComponent

interface CardSelectDeps : BaseComponent

interface Repositories : BaseComponent

interface ScreenDependencies : BaseComponent

interface ScreenComponent4 : BaseComponent

interface ScreenDependencies3 : BaseComponent, MyHomeSearchMerchantDependencies

/** The flow's component: the router of its screens and the navigator holder its fragment binds. */
interface MyHomeFlowComponent : BaseComponent {
    val flow: MyHomeFlowRouter

    val navigator: NavigatorHolder
}

/**
 * Holds the navigator of the flow's container while the flow fragment is resumed; commands sent
 * while none is bound wait in the holder underneath.
 */
class NavigatorBinding(private val holder: NavigatorHolder) : NavigatorHolder {
    var navigator: Navigator? = null
        @JvmName("updateNavigator")
        set(value) {
            field = value
            if (value == null) holder.removeNavigator() else holder.setNavigator(value)
        }

    fun connect(navigator: Navigator) {
        this.navigator = navigator
    }

    override fun setNavigator(navigator: Navigator) = connect(navigator)

    override fun removeNavigator() {
        navigator = null
    }
}

/** Opens the flow's screens: a start screen becomes the root of the flow's container. */
class MyHomeFlowRouter(val router: Router) {
    fun openMainScreen() {
        router.newRootScreen(FragmentScreen(fragmentCreator = { MyHomeMainFragment() }))
    }

    fun openCreateGroupScreen() {
        router.newRootScreen(FragmentScreen(fragmentCreator = { MyHomeCreateGroupFragment() }))
    }

    fun openGroupDetailsScreen(homeId: String) {
        router.newRootScreen(FragmentScreen(fragmentCreator = { groupDetails(homeId) }))
    }

    /** From the main screen: the created group or a home opens over it, back returns to it. */
    fun navigateToCreateGroup() {
        router.navigateTo(FragmentScreen(fragmentCreator = { MyHomeCreateGroupFragment() }))
    }

    fun navigateToGroupDetails(homeId: String) {
        router.navigateTo(FragmentScreen(fragmentCreator = { groupDetails(homeId) }))
    }

    fun back() = router.exit()

    private fun groupDetails(homeId: String) = MyHomeGroupDetailsFragment().apply {
        arguments = bundleOf(MyHomeGroupDetailsArgs::class.java.name to MyHomeGroupDetailsArgs(homeId))
    }
}

/**
 * The component of one my-home flow: its own Cicerone (router and navigator holder) and the
 * host's deps, which the flow's screens read through it.
 */
internal class MyHomeFlowComponentImpl(
    val deps: MyHomeFeatureApi,
    val args: MyHomeFlowArgs,
) : MyHomeFlowComponent, MainDependencies, CardFlowDeps, CardSelectDeps, Repositories, ScreenDependencies,
    ScreenComponent4, ScreenDependencies3, MyHomeMainDeps, MyHomeCreateGroupDeps, MyHomeGroupDetailsDeps,
    MyHomeCategoriesDeps, MyHomeMerchantsDeps, MyHomePaymentDetailsDeps {

    private val cicerone = Cicerone.create(ScreenNavigator())

    override val flow: MyHomeFlowRouter = MyHomeFlowRouter(cicerone.router)

    override val navigator: NavigatorHolder = NavigatorBinding(cicerone.getNavigatorHolder())

    override val flowHandler: MyHomeFlowHandler =
        MyHomeFlowHandler(NavResultWire(), cicerone.router, deps.myHomeState, args, deps.myHomeObserver)

    override val featureDeps: MyHomeFeatureApi
        get() = deps

    override val flowRouter: MyHomeFlowRouter
        get() = flow

    override fun getRouter(): ContentSlot = deps.router

    override fun getRepository(): AnalyticsManager = deps.repository

    override fun getRetrofit(): Retrofit = deps.errorHandler

    override fun getAnalytics(): LanguageManager = deps.analytics

    override fun getStateHolder(): MerchantRepository = object : MerchantRepository {}
}
