/*
 * Opens the deposit withdrawal screen when it receives a wallet account string, using the deposit
 * currently selected in the result fragment's view model. It does nothing when the string is null
 * or no deposit is selected. It calls requireActivity on the fragment it was built with, so it
 * must only run while that fragment is attached, or that call throws IllegalStateException.
 */
package uz.myid.android.sdk

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit

class DepositSelectionHandler(fragment: DepositResultFragment) :
    Function1<String?, Unit> {
    private val fragment: DepositResultFragment

    init {
        this.fragment = fragment
    }

    override fun invoke(s: String?) {
        if (s != null) {
            // This is read before any navigation, so a missing selection stops the whole step.
            val deposit: TakenDeposit? = fragment.viewModel.selectedDeposit.d()
            if (deposit != null) {
                fragment.viewModel.walletAccountEvent.l(null)
                val supportFragmentManager: FragmentManager =
                    fragment.requireActivity().getSupportFragmentManager()
                val summa: String = fragment.resultData.getSumma()
                // Only the masked form of the wallet account reaches the next screen.
                val walletAccount: String = CardMasker.mask(8, s)
                val withdrawalFragment = DepositWithdrawalFragment()
                // The withdrawal screen gets the result's amount, the deposit, its id and the
                // masked account under these four keys, so any renamed key must also change
                // wherever the arguments are read.
                withdrawalFragment.arguments = bundleOf(
                    Pair("summa_argument", summa),
                    Pair(
                        "select_deposit_argument",
                        deposit
                    ),
                    Pair(
                        "select_deposit_id_argument",
                        deposit.getId()
                    ),
                    Pair(
                        "deposit_wallet_account",
                        walletAccount
                    )
                )
                AmountFormatter.openFragment(
                    supportFragmentManager,
                    withdrawalFragment,
                    false,
                    true
                )
            }
        }
    }
}
