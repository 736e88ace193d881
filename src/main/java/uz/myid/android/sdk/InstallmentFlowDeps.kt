package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.androidx.AppNavigator
import retrofit2.Retrofit

/*
 * The installment flow's deps. Each screen of the flow asks its parents for its own deps type
 * (InstallmentReviewStageFragment for InstallmentReviewStageDeps, ...); InstallmentFlowFragment
 * serves every one of them with its InstallmentComponent.
 */
interface InstallmentTermsDeps : BaseComponent

interface InstallmentMainDeps : BaseComponent

/** The review stage's deps (InstallmentReviewDependencies' parent): served over the flow's component by [InstallmentReviewStageDepsImpl]. */
interface InstallmentReviewStageDeps : BaseComponent {
    fun getRouter(): InstallmentReviewRouter
    fun getResourceProvider(): ContentSlot
    fun getDataSource(): AnalyticsManager
    fun getRetrofit(): Retrofit
    fun getSessionData(): uz.gallenex.core.network.model.session.LegacySessionData
}

/** The review result's deps: the flow's router, which its button closes the flow with. */
interface InstallmentReviewResultDeps : BaseComponent {
    val router: InstallmentRouter
}

interface InstallmentStatusTimelineDeps : BaseComponent

interface InstallmentPaymentGraphDeps : BaseComponent {
    val router: InstallmentRouter
    val dependencies: AppDependencies6
}

interface InstallmentAvailableLimitDeps : BaseComponent

interface InstallmentPeriodSelectDeps : BaseComponent

interface TransferContractDeps : BaseComponent

interface InstallmentConfirmationDeps : BaseComponent

interface InstallmentCardSelectDeps : BaseComponent {
    val router: InstallmentRouter
    val dependencies: AppDependencies6
}

interface InstallmentProductDeps : BaseComponent

interface OtpConfirmDeps : BaseComponent {
    val router: InstallmentRouter
    val dependencies: AppDependencies6
}

interface SuccessResultDeps : BaseComponent

interface ErrorResultDeps : BaseComponent

interface WebPageDeps : BaseComponent

interface InstallmentCalculatorDeps : BaseComponent

interface InstallmentScheduleDeps : BaseComponent

interface InstallmentOfferDeps : BaseComponent

interface DocumentPreviewDeps : BaseComponent

interface InstallmentSigningDeps : BaseComponent

interface InstallmentStatusDeps : BaseComponent

/** The installment flow's component: the router its screens move with, and the holder of its navigator. */
interface InstallmentComponent :
    InstallmentTermsDeps,
    InstallmentMainDeps,
    InstallmentReviewResultDeps,
    InstallmentStatusTimelineDeps,
    InstallmentPaymentGraphDeps,
    InstallmentAvailableLimitDeps,
    InstallmentPeriodSelectDeps,
    TransferContractDeps,
    InstallmentConfirmationDeps,
    InstallmentCardSelectDeps,
    InstallmentProductDeps,
    OtpConfirmDeps,
    SuccessResultDeps,
    ErrorResultDeps,
    WebPageDeps,
    InstallmentCalculatorDeps,
    InstallmentScheduleDeps,
    InstallmentOfferDeps,
    DocumentPreviewDeps,
    InstallmentSigningDeps,
    InstallmentStatusDeps,
    InstallmentChoiceCardTypeDeps,
    InstallmentCardDetailsDeps,
    PeriodDeps {
    override val router: InstallmentRouter
    val resultListener: Any

    /** The period sheet's pick goes back through the router, to the caller of selectDefaultPeriod. */
    override fun resultHandler(): PeriodResultHandler = PeriodResultHandler { router.onEvent(it) }
}

/**
 * The flow's Cicerone: the router that InstallmentRouterImpl moves with, and the navigator of the
 * flow's container while the flow is showing. InstallmentFlowFragment sets it on resume and clears
 * it on pause; moves made meanwhile wait until it is set again.
 */
class ResultRouter {
    private val cicerone = Cicerone.create(ScreenNavigator())

    val router: ScreenNavigator
        get() = cicerone.router

    var activeNavigator: FragmentNavigator? = null
        set(value) {
            field = value
            if (value == null) cicerone.getNavigatorHolder().removeNavigator()
            else cicerone.getNavigatorHolder().setNavigator(object : AppNavigator(value.globalNavigator!!, value.container, value.fragmentManager!!) {
                // Going back from the flow's first screen leaves the flow, not the activity that
                // hosts it: the flow fragment is popped from (or removed from) its own manager.
                override fun activityBack() {
                    val flow = value.fragmentManager!!.fragments.firstOrNull()?.parentFragment ?: return super.activityBack()
                    val host = flow.parentFragmentManager
                    if (host.backStackEntryCount > 0) host.popBackStack() else host.beginTransaction().remove(flow).commit()
                }

                // Sheets (dialog fragments) are shown over the current screen, in its child
                // manager, as ChildFragmentLauncher shows them, so the screen that opened one keeps
                // its view and gets the sheet's result; going back while one shows closes the sheet.
                private val sheets = ArrayList<androidx.fragment.app.DialogFragment>()

                override fun commitNewFragmentScreen(screen: com.github.terrakok.cicerone.androidx.FragmentScreen, addToBackStack: Boolean) {
                    val fragment = screen.createFragment(fragmentFactory)
                    if (fragment !is androidx.fragment.app.DialogFragment) return super.commitNewFragmentScreen(screen, addToBackStack)
                    val manager = fragmentManager.findFragmentById(containerId)?.childFragmentManager ?: fragmentManager
                    if (manager.findFragmentByTag(screen.screenKey) == null) fragment.showNow(manager, screen.screenKey)
                    sheets += fragment
                }

                override fun back() {
                    sheets.removeAll { !it.isAdded }
                    val sheet = sheets.lastOrNull() ?: return super.back()
                    sheet.dismiss()
                }
            })
        }

    fun setNavigator(navigator: FragmentNavigator) {
        activeNavigator = navigator
    }
}

/** The deps of type [T] that [fragment]'s parents (or the fragment itself) serve; see [findDeps]. */
inline fun <reified T : BaseComponent> resolveOrParent(fragment: Fragment): T = findDeps(fragment, T::class.java)
