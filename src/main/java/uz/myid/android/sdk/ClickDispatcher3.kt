/*
 * Routes one View click to an action chosen by an integer kind, casting the held target to the
 * type that branch expects. Each branch either closes or navigates back from a screen, opens
 * another screen or bottom sheet, logs analytics events, or forwards the click to another view or
 * callback. The kind and target must match: a target of the wrong type throws ClassCastException
 * on click.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import java.util.UUID
import uz.gallenex.legacy.card.api.filter.card.NotInstallmentCardFilter
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.launcher.launch
import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.masterexchange.MasterExchangeFragment
import uz.gallenex.retail.ui.main.fragments.moneysend.otp.OtpDialog
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferAction
import uz.gallenex.retail.ui.main.fragments.payments.cashback.raise.CashbackRaiseFragment
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen3.ContactGetFundsFragment
import uz.gallenex.retail.ui.main.fragments.payments.merchant.cheque.MerchantChequeDialog
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest

/**
 * Shared click listener: [kind] selects the action, [target] is the screen or callback it acts on.
 */
class ClickDispatcher3(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kinds without a branch here, such as 3, 6 or 9, fall through to the else branch and need
        // a no-argument function as target.
        when (kind) {
            // The confirm callback runs before the dialog is dismissed.
            0 -> (target as AutoPayDialog).let { it.listener.onConfirm(); it.dismiss() }
            1 -> (target as AmountFragment).navigateBack()
            2 -> (target as ItemHomeActionBtnBinding).optionIcon.performClick()
            // The event is logged before any navigation, so it is recorded on both paths.
            4 -> (target as MoneySendChequeFragment).let { fragment ->
                MoneySendChequeFragment.getApiService().logEvent(MoneySendCheckEvent())

                if (fragment.requireActivity() is MainActivity) {
                    (fragment.requireActivity() as MainActivity).resetToHomeTab()
                } else {
                    // Outside the main screen: unwind the back stack instead
                    val fragmentManager: FragmentManager = fragment.requireActivity().supportFragmentManager
                    val backStackEntryCount = fragmentManager.backStackEntryCount
                    // An empty back stack leaves the screen unchanged.
                    if (backStackEntryCount > 0) {
                        fragmentManager.setFragmentVisibility(0, false)
                    }
                }
            }
            5 -> (target as OtpDialog).dismiss()
            7 -> (target as CardToCardFragment).navigateBack()
            8 -> (target as TransferCardToCardFragment).viewModel.handleEvent(TransferAction.Exit)
            // Two click events are logged before the saved-cards sheet is built; the shown event
            // follows the show call.
            10 -> (target as SelfCardPaymentFragment).let { fragment ->
                SelfCardPaymentFragment.analyticsTracker.logEvent(SavedCardsClickEvent(fragment.cardType))
                SelfCardPaymentFragment.analyticsTracker.logEvent(CardSourceClickEvent(fragment.entryPoint, fragment.cardType))

                val cardsSheet = CardsBottomSheetFragment()
                val bundle = Bundle()
                bundle.putInt("showWhat", 9)
                bundle.putString("currency", "UZS")
                cardsSheet.arguments = bundle
                val cardsListener = CardsListener(fragment)
                cardsSheet.listener = cardsListener
                // The sheet is shown on the child fragment manager under the tag savedCards, so it
                // is tied to this fragment's lifecycle.
                cardsSheet.show(fragment.childFragmentManager, "savedCards")

                SelfCardPaymentFragment.analyticsTracker.logEvent(SavedCardsShownEvent(fragment.cardType))
            }
            11 -> (target as PayFragment2).navigateBack()
            12 -> (target as CashbackRaiseFragment).let {
                // If the launcher is null, the click does nothing.
                it.cardSelectLauncher?.launch(
                    it, CardSelectLauncher.Type.SUM, NotInstallmentCardFilter
                )
            }
            // The navigation must be a TransferContactNavigator; the back press on its activity
            // handles the exit.
            14 -> ((target as ContactGetFundsFragment).transferContactNavigation as TransferContactNavigator).activity.onBackPressed()
            15 -> (target as MerchantPayFragment).navigateBack()
            18 -> (target as CameraScreen).navigateBack()
            // Opens the screen on the activity's fragment manager rather than on the fragment's
            // child manager.
            19 -> (target as MainMenuFragment).let { fragment ->
                UiUtils.openFragment(fragment.requireActivity().supportFragmentManager, SecuritySettingsFragment(), true, true)
            }
            21 -> (target as TrustedDevicesFragment).navigateBack()
            22 -> (target as ScannerFragment).codeScanner.startPreview()
            24 -> (target as AllServicesFragment).let {
                UiUtils.openFragment(it.requireActivity().supportFragmentManager, ServiceListFragment(), true, true)
            }
            // Delegates to the adapter's own onClick and ignores the clicked view.
            25 -> (target as CheckableItemAdapter).let {
                it.onClick()
            }
            else -> (target as () -> Unit).invoke()
        }
    }
}
