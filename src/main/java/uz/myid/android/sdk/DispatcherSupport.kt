package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import android.content.SharedPreferences
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.fragments.asiapay.cheque.AsiaPayTransactionsChequeArg

// Library calls that the merged click dispatchers name through outlined helpers.

/** Thrown when a `when` over a closed set of kinds meets a kind it does not know. */
class NoMatchingBranchException(branch: Int) : RuntimeException("No branch matched: $branch")

object FormatHelper {
    /** [format] applied to the first [count] of [args] in [locale]; [label] names the call. */
    fun formatArgs(args: Array<Any?>, count: Int, locale: Locale, format: String, label: String): String =
        String.format(locale, format, *args.copyOf(count))
}

object ClickHelper {
    fun setOnClick(view: View, listener: View.OnClickListener) = view.setOnClickListener(listener)

    fun setOnClick(view: View, listener: (View) -> Unit) = view.setOnClickListener(listener)
}

object ViewExtensions {
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}

object StringHelpers {
    fun replace(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)
}

object Bundles {
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}

object FragmentResults {
    /** Hands [result] to the listener registered for [requestKey] on [fragment]'s parent manager. */
    fun setResult(result: Bundle, fragment: Fragment, requestKey: String) = fragment.setFragmentResult(requestKey, result)
}

/** Opens screens in a fragment manager; InstallmentFlowFragment also builds one for its child screens. */
class FragmentNavigator private constructor() {
    /** The manager and container that a flow's screens go into; moves beyond the flow go through [globalNavigator]. */
    var fragmentManager: FragmentManager? = null
        private set
    var globalNavigator: androidx.fragment.app.FragmentActivity? = null
        private set
    var container: Int = 0
        private set

    constructor(fragmentManager: FragmentManager, globalNavigator: androidx.fragment.app.FragmentActivity, container: Int) : this() {
        this.fragmentManager = fragmentManager
        this.globalNavigator = globalNavigator
        this.container = container
    }

    companion object {
        fun open(fragmentManager: FragmentManager, fragment: Fragment, addToBackStack: Boolean, animate: Boolean) =
            openFragment(fragmentManager, fragment, addToBackStack, animate)

        fun openFragment(fragmentManager: FragmentManager, fragment: Fragment, addToBackStack: Boolean, animate: Boolean) =
            uz.myid.android.sdk.openFragment(fragmentManager, fragment, addToBackStack, animate)

        fun popBackStackTo(fragmentManager: FragmentManager, index: Int, inclusive: Boolean) =
            uz.myid.android.sdk.popBackStackTo(fragmentManager, index, inclusive)
    }
}

/** The same opener under the name that other screens' results call it by. */
typealias FragmentNavigation = FragmentNavigator

/** `scope.launch(context, start, block)`; a null context or start takes the default. */
object CoroutineLaunch {
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}

fun CoroutineLauncher.launch(
    scope: CoroutineScope,
    context: CoroutineContext?,
    start: CoroutineStart?,
    block: suspend CoroutineScope.() -> Unit,
    defaults: Int,
): Job = CoroutineLaunch.launch(scope, context, start, block, defaults)

object LifecycleScopes {
    fun scopeOf(owner: androidx.lifecycle.LifecycleOwner): CoroutineScope = owner.lifecycleScope
}

/** The arguments bundle of [pairs], under the name the dispatchers and navigation tasks call. */
fun BundleBuilder.bundleOf(vararg pairs: Pair<String, Any?>): Bundle = build(*pairs)

/** The card settings sheet, under the name that the requisites row's case (DispatchingClickListener 7) casts it to. */
typealias CardActionsSheet = CardSettingsBottomSheet

/** The home's "my homes" section, under the name that its hide button's case (DispatchingClickListener 9) casts it to. */
typealias SectionMyHomeBinding = MyHomeSectionBinding

/** The section's list of homes. */
val MyHomeSectionBinding.rvMyHomes: RecyclerView get() = listView

/** The home screen's stored preferences ("pref_hide_my_homes" and the other home flags). */
class HomePreferenceStorage(val preferences: SharedPreferences)

fun HomeFragment.getPreferenceStorage(): HomePreferenceStorage = HomePreferenceStorage(homeViewModel().prefs)

/**
 * Whether the my-homes list is hidden: HomeSectionsBinder binds the section's hide state to
 * hideCurrencies and sets it from "pref_hide_my_homes".
 */
val HomeFragment.hideMyHomes: ObservableBoolean get() = hideCurrencies

/** Sends the named home-screen event to analytics. */
fun HomeFragment.logAnalyticsEvent(name: String) = eventDispatcher.track(name)

/** The credit result dialog, under the name that its buttons' listeners (MultiActionClickListener 0, SwitchClickListener3 0) take it by. */
typealias SuccessBottomSheet = ResultDialogFragment

/** The dialog's listener: its parent fragment when that implements ResultDialogListener (as the dialog sets it on attach). */
val ResultDialogFragment.listener: ResultDialogFragment.ResultDialogListener?
    get() = parentFragment as? ResultDialogFragment.ResultDialogListener

/** The app's analytics (the dialog's own field is private). */
fun ResultDialogFragment.getAnalytics(): AnalyticsManager = AppContainer.getContainer().analytics()

/** The result button: the listener hears that the result dialog is done. */
fun ResultDialogFragment.ResultDialogListener.onButtonClick() = onResultDismissed()

/** The app's analytics, the same manager AsiaPayChequeFragment tracks its screen events with. */
internal val AsiaPayChequeFragment.analytics: AnalyticsManager
    get() = AppContainer.instance.component().analyticsManager()

/**
 * The AsiaPay cheque's download: saves the cheque as a picture (DCIM/ANOR) without the share
 * chooser; the share button (MultiActionClickListener 1) captures it with the chooser.
 */
internal fun AsiaPayChequeClickCoroutine(
    fragment: AsiaPayChequeFragment,
    data: AsiaPayTransactionsChequeArg,
    binding: AsiaPayChequeBinding,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    AmountFormatter.saveScreenshot(fragment.requireContext(), binding.scrollViewCheque, binding.parentCheque, "", false)
}

/** The app language setting under the name the support chat opener reads it by (ActionClickListener5 case 2). */
typealias LanguageSettings = AppLanguage
