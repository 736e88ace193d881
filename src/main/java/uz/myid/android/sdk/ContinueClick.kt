/*
 * Handles the continue click on the deposit info screen. It reads the current values of the
 * fragment's view models, and nothing happens if roleAndStatus holds no value. Non-clients whose
 * identification is still waiting get a wait dialog. Every other click is tracked first. It then
 * goes to a suggestion dialog, an info sheet, the source selection screen or a wallet creation
 * dialog, depending on role, identification availability and the wallet account.
 */
package uz.myid.android.sdk

import android.view.View
import kotlin.Pair
import uz.gallenex.retail.ui.main.model.IdentificationStatus
import uz.anormobile.retail.R

class ContinueClick(
    private val fragment: DepositInfoFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        (fragment.mainViewModel.roleAndStatus.value as Pair<*, *>?)?.run {
            if (first as ClientRole == ClientRole.ROLE_NOT_CLIENT &&
                second as IdentificationStatus == IdentificationStatus.WAITING
            ) {
                val closeText = fragment.getString(R.string.to_close)
                val title = fragment.getString(R.string.please_wait)
                val message = fragment.getString(R.string.available_after_identity)
                HomeNfcDialog(
                    title,
                    message,
                    closeText
                ).run {
                    showSelf(fragment.childFragmentManager)
                }
            } else {
                // Tracking and the dispatched action run for every click that passes the waiting
                // check.
                DepositInfoFragment.analytics.track(DepositNextAction(fragment.productName))
                fragment.dispatchAction("home_deposit_click")
                val deposit = fragment.depositsViewModel.selectedDeposit.value
                deposit?.id

                if (fragment.mainViewModel.clientRole.value == ClientRole.ROLE_NOT_CLIENT) {
                    val isAvailableForIdentificationToken = fragment.mainViewModel.isAvailableForIdentification

                    // Non-clients who cannot start identification get the remote suggestion. Those
                    // who can start it get an info sheet.
                    if (!isAvailableForIdentificationToken) {
                        val suggest = RemoteSuggestDialog(0)
                        suggest.showSuggest(fragment.requireActivity().supportFragmentManager)
                    } else {
                        BottomSheetFactory.createInfoBottomSheet(
                            "",
                            R.drawable.cross_mark,
                            fragment.getString(R.string.application_info_for_dialog),
                            false,
                            R.string.continueText
                        ).show(fragment.childFragmentManager, "info")
                    }
                } else {
                    val wallet = fragment.depositsViewModel.wallet.value?.account
                    // Any account other than the empty string, null included, opens source
                    // selection. An empty account shows the wallet creation dialog.
                    if (wallet != "") {
                        AmountFormatter.openFragment(
                            fragment.requireActivity().supportFragmentManager,
                            DepositSelectSourceFragment(),
                            true,
                            true
                        )
                    } else {
                        fragment.nfcDialog.run {
                            show(fragment.childFragmentManager, "InfoDialogCreateWallet")
                        }
                    }
                }
            }
        }
    }
}
