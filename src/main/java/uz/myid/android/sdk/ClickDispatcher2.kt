/*
 * One OnClickListener serves many screens. Each branch casts target to the type that kind expects,
 * then goes back, dismisses, opens a screen or link, toggles a flag or forwards the click. The
 * kind given at construction therefore must match the target's real type.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddWalletFragment
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferAction
import uz.anormobile.retail.R

// Общий обработчик нажатий для нескольких экранов: kind выбирает действие, target — экран или binding
class ClickDispatcher2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind values absent here, such as 8 or 13, do nothing. A target of the wrong type for its
        // kind throws ClassCastException.
        when (kind) {
            // If the fragment is detached, activity is null and the safe calls skip the back
            // press.
            5 -> (target as CardsFragment).run { activity?.onBackPressedDispatcher?.onBackPressed() }
            // requireActivity throws if the fragment is not attached when the click arrives.
            7 -> (target as CardsListFragment).run { UiUtils.openFragment(requireActivity().supportFragmentManager, AddCardFragment(), true, true) }
            11 -> (target as CardsOrderFragment).run { navigateBack() }
            4 -> (target as PayChequeDialogFragment).run { dismiss() }
            6 -> (target as PinInfoDialogFragment).run { dismiss() }
            // Logs the analytics event first, with a one-entry bundle keyed by the event name.
            // Then it opens the agreement URL from string resources.
            9 -> (target as AddWalletFragment).run {
                val bundle = Bundle()
                bundle.putString("deposit_download_universal_agreement", "1")
                viewModel.analytics.logEvent(bundle, "deposit_download_universal_agreement")
                openLink(getString(R.string.url_universal_deal), null, null, null)
            }
            // Replays the click on the row so the row's own listener does the work.
            18 -> (target as DepositsBinding).run { depositRow.performClick() }
            // Flips the expanded flag by writing the inverse of its current value.
            19 -> (target as HomeFragment).run { isExpanded.set(!isExpanded.get()) }
            20 -> (target as SectionSavedBinding).run { savedRow.performClick() }
            12 -> (target as CreditDetailsFragment).run { openOnSpotPayments() }
            // The callback runs before dismiss, while the dialog is still open.
            14 -> (target as RepayConfirmDialog).run { listenerRepay.onConfirm(); dismiss() }
            15 -> (target as AutoPayDisableSheet).run { listener.onConfirm(); dismiss() }
            16 -> (target as AmountFragment).run { navigateBack() }
            17 -> (target as CrossConversionFragment).run { binding.currencyDropdown.showDropDown() }
            26 -> (target as CardToCardFragment).run { navigateBack() }
            27 -> (target as TransferCardToCardFragment).run { viewModel.handleEvent(TransferAction.MagnetButtonPress) }
        }
    }
}
