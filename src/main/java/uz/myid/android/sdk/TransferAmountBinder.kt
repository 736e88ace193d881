/*
 * Observer that writes a transfer's conversion amount and its title into the view binding, and
 * skips redrawing when the amount has not changed.
 */
package uz.myid.android.sdk

import android.content.Context
import gallenex.legacy.feature.tinkoff.api.models.Arguments
import uz.anormobile.retail.R

class TransferAmountBinder(private val context: Context, private val binding: TransferAmountBinding) :
    ModelObserver {

    var amount: Arguments.Amount? = null

    override fun bind(model: Any) {
        // Any model that is not a TransferState throws ClassCastException here.
        model as TransferState

        val newAmount = model.conversionAmount
        val oldAmount = amount

        amount = newAmount

        if (oldAmount == null || newAmount != oldAmount) {
            // For example, a RUB amount gets the amount-to-receive title, and every other currency
            // gets the transfer-amount title.
            val text = when (newAmount.currency) {
                uz.gallenex.legacy.core.Currency.RUB -> context.getString(R.string.amount_to_receive)
                else -> context.getString(R.string.transfer_amount)
            }
            binding.textViewAmountTitle.text = text
            binding.textViewAmount.text =
                formatCurrencyAmount(newAmount.value, newAmount.currency).toString()
        }
    }
}
