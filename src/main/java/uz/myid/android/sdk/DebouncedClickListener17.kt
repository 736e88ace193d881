/*
 * Click listener for installment items that ignores taps arriving too soon after the last accepted
 * one.
 */
package uz.myid.android.sdk

import android.os.SystemClock
import android.view.View
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.myid.android.sdk.InstallmentAdapter.InstallmentViewHolder

internal class DebouncedClickListener(
    private val action: InstallmentViewHolder,
    private val model: BankProductsModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // ClickGuard.lastClickTime is shared by every instance, so a fast tap on a different item
        // is also ignored. With the last accepted tap at 1000 ms, a tap at 1400 gives a difference
        // of 400 and is dropped. A tap at 1600 gives 600, which is accepted and stored.
        val diff = currentTime - ClickGuard.lastClickTime
        if (diff in 0..500) return
            ClickGuard.lastClickTime = currentTime
            action.onInstallmentClick(model)
    }
}
