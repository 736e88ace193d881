package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.deposit.model.DepositAction

/**
 * The home screen's promo button: opens all deposits, as the carousel's deposit and remote
 * promotion cards do.
 */
class PromoClickListener(private val fragment: HomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openDepositsScreen(DepositAction.OPEN_ALL_DEPOSITS.ordinal, 0L)
    }
}
