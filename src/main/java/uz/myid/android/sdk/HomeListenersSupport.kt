package uz.myid.android.sdk

import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.WeakHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.fragments.home.HomeViewModel

/*
 * What the home tab's section listeners (HomeClickListener..5, MainFragmentClickListener) call on
 * the home screen under the names they use.
 */

/** A tap on the home screen, logged by its event name. */
fun HomeFragment.trackClick(name: String) = dispatchAction(name)

fun HomeFragment.trackEvent(name: String) = dispatchAction(name)

/** The home settings, where the sections' hidden flags are kept. */
val HomeViewModel.preferences get() = prefs

private val balanceStates = WeakHashMap<HomeViewModel, MutableStateFlow<Boolean>>()

/** Whether the home shows the balances (true) or hides them; starts from the saved choice. */
val HomeViewModel.balanceState: MutableStateFlow<Boolean>
    get() = balanceStates.getOrPut(this) {
        MutableStateFlow(BalanceVisibilityPreferences(prefs).isBalanceVisible)
    }

private val adviceFlags = WeakHashMap<HomeFragment, ObservableBoolean>()

/** The currency section's advice (its info text), shown or hidden by the info button. */
val HomeFragment.hideAdvice: ObservableBoolean
    get() = adviceFlags.getOrPut(this) { ObservableBoolean(false) }

/** The "please wait" status dialog (title, message, button text). */
typealias StatusDialogArgs = StatusDialog

fun StatusDialog.showDialogFragment(fragmentManager: FragmentManager) =
    show(fragmentManager, StatusDialog::class.java.name)

/** The value of a boolean feature flag. */
fun getParam(flag: FeatureFlag<BooleanFlagValue>): BooleanFlagValue =
    AppContainer.getContainer().featureFlags().getFeature(flag) as BooleanFlagValue

// Screen: Main
class DepositsClickEvent : AnalyticsEvent2(name = "deposits_click", screenName = "Main")

/**
 * Opens [fragment] in the main container: replacing the current screen ([isReplace]) or over it,
 * where the screen below stays shown when [isRootVisible] and is hidden otherwise.
 */
fun FragmentManager.openFragment(
    fragment: Fragment,
    isAddToBackStack: Boolean = false,
    isRootVisible: Boolean = false,
    isReplace: Boolean = false,
    addToBackStack: Boolean = isAddToBackStack,
) {
    val transaction = beginTransaction()
    val tag = fragment.javaClass.simpleName
    if (isReplace) {
        transaction.replace(R.id.containerView, fragment, tag)
    } else {
        if (!isRootVisible) findFragmentById(R.id.containerView)?.let { transaction.hide(it) }
        transaction.add(R.id.containerView, fragment, tag)
    }
    if (addToBackStack) transaction.addToBackStack(tag)
    transaction.commit()
}

/** The client's credits list, opened from the home's credits section. */
object CreditsFragment {
    fun newInstance(openPaymentSchedule: Boolean, flow: String, parent: String) =
        TakenCreditsFragment.Factory.getInstance(openPaymentSchedule, flow, parent, TakenCreditsEntryPoint.MAIN_BANNER)
}

/** The client's cards opened on their own (over the home) rather than as the main pager's page. */
typealias AllCardsFragment = CardsFragment

/** Opens [fragment] in the main container, as [AmountFormatter.openFragment] does. */
fun FragmentManager.showFragment(fragment: Fragment, addToBackStack: Boolean, animate: Boolean) =
    AmountFormatter.openFragment(this, fragment, addToBackStack, animate)

/** The home header's balance, whose tap shows or hides it (BalanceClickHandler). */
val FragmentActionsBinding.balanceToggle: android.view.View get() = textViewBalance
