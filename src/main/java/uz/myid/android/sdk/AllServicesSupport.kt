package uz.myid.android.sdk

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import uz.gallenex.retail.ui.main.MainViewModel

/** The client's role with its identification status, as the services screen reads it. */
val MainViewModel.roleAndStatus get() = roleWithStatus

/** The installment credit product (the CREDIT product with id 3) that the services tile opens. */
val MainViewModel.bankProducts get() = creditProduct

/** The wait dialog that a not yet identified user gets. */
typealias StatusDialogHolder = StatusDialog

/** Shows [dialog] under the name of its [type], unless one of that type is already shown. */
fun showDialog(type: Class<out DialogFragment>, dialog: DialogFragment, fragmentManager: FragmentManager) {
    if (fragmentManager.findFragmentByTag(type.name) == null) dialog.show(fragmentManager, type.name)
}

fun openFragment(fragmentManager: FragmentManager, fragment: Fragment, addToBackStack: Boolean, animate: Boolean) =
    UiUtils.openFragment(fragmentManager, fragment, addToBackStack, animate)

/** A services screen event of [type], in the "All_services" category. */
fun Analytics.track(type: ScreenEventType) = AppContainer.getContainer().analytics().track(AllServicesScreenEvent(type))

/** The taps that the services screen counts, by their event names. */
enum class ClickEventType(val value: String) {
    ALL_SERVICES("all_services_click"),
}

fun Analytics.trackClick(type: ClickEventType) =
    AppContainer.getContainer().analytics().track(CategoryScreenEvent(type.value, "All_services", "All_services", null, null))

/** The container as the result screens reach it: the companion provides the app's one container. */
val AppContainer.Companion.provider: AppContainer.Companion get() = this

fun AppContainer.Companion.getComponent(): AppContainer = getContainer()

fun AppContainer.getAnalytics(): AnalyticsManager = analytics()

/** The main screen's view model, as the handlers of the main tabs ask their fragment for it. */
fun BaseMainFragment.getMainViewModel(): MainViewModel = mainViewModel
