/*
 * When the flag is true and the view model state allows switching, swaps in DepositCloseFragment
 * without a back-stack entry, asks the main view model to reload taken deposits, and hides the
 * loading view.
 */
package uz.myid.android.sdk

import androidx.core.view.isVisible
import kotlin.Unit
import kotlin.jvm.functions.Function1

class BottomNavigationObserver(
    val fragment: DepositsFragment,
    val binding: DepositDetailsBinding,
) : Function1<Boolean, Unit> {
    override fun invoke(
        isWhynotTakeClicked: Boolean,
    ) {
        if (isWhynotTakeClicked && fragment.viewModel.state.canSwitch) {
            fragment.requireActivity().supportFragmentManager.openFragment(
                fragment = DepositCloseFragment(),
                addToBackStack = false,
                isTransactionAllowed = true
            )
            fragment.mainViewModel.reloadTakenDeposits()
            binding.loadingView.isVisible = false
        }
    }
}
