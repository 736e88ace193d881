/*
 * Binds a TransferState to the transfer limit layout. When maxAmountInfoShow is true, it shows the
 * max-transfer info, hides the commission and switches the container to an error background.
 * Otherwise it shows the reverse.
 */
package uz.myid.android.sdk

import android.view.View
import uz.anormobile.retail.R

internal class TransferLimitBinder2(private val binding: TransferLimitLayout) : ModelBinder {
    /**
     * Null until the first bind, so the first call always applies the views.
     */
    private var lastFlag: Boolean? = null
    override fun bind(model: Any) {
        // Any model that is not a TransferState throws ClassCastException.
        model as TransferState
        val maxInfoVisible = model.maxAmountInfoShow

        val previousFlag = this.lastFlag

        this.lastFlag = maxInfoVisible

        // Views change only when the flag changes. For binds of true, true, false, the views are
        // written on the first and third calls.
        if (previousFlag == null || maxInfoVisible != previousFlag) {
            binding.maxTransferInfo.visibility = if (maxInfoVisible) View.VISIBLE else View.GONE
            binding.commissionAmount.visibility = if (maxInfoVisible) View.GONE else View.VISIBLE

            binding.container.setBackgroundResource(
                if (maxInfoVisible) R.drawable.error_rectangle_corner_12dp
                else R.drawable.bc_card_data
            )
        }
    }
}
