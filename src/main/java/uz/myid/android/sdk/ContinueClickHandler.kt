package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.deposit.DepositsActivity

/**
 * Continue on the wallet result: in the deposits screens it closes them with a result that asks
 * the caller to resync wallets; elsewhere it returns to the previous screen.
 */
class ContinueClickHandler(private val fragment: CreateWalletResultFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = fragment.requireActivity()
        if (activity is DepositsActivity) activity.finishWithResult(true)
        else fragment.parentFragmentManager.popBackStack()
    }
}
