/*
 * Renders the commission part of a transfer screen from a TransferState: a percentage line and an
 * amount formatted in the commission's currency. It keeps the last commission so that equal
 * consecutive states skip the view update.
 */
package uz.myid.android.sdk

import java.text.DecimalFormat
import java.util.Locale

import uz.anormobile.retail.R

class CommissionBinder2(
    private val binding: CommissionViewBinding
) : ModelObserver {

    private var lastCommission: Commission2? = null

    override fun render(model: Any) {
        // render expects a TransferState, and any other model fails this cast.
        val commission = (model as TransferState).commission
        val prev = lastCommission
        lastCommission = commission
        // The first call always draws because prev is null. Later calls redraw only when the new
        // commission is not equal to the previous one.
        if (prev != null && commission == prev) return
        binding.run {
            val commissionString = root.context.getString(R.string.commission)
            // The pattern 0.# keeps at most one decimal and drops a trailing zero, so 2.0 prints
            // as 2 and 1.5 as 1.5.
            tvCommission.text = String.format(
                Locale.getDefault(), "%s: %s%% :", commissionString,
                DecimalFormat("0.#").format(commission.commission)
            )
            tvAmount.text = formatCurrencyAmount(
                commission.amount, commission.currency
            ).toString()
        }
    }
}
