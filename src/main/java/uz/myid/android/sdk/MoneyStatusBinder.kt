/*
 * Watches transfer amount state and changes the amount colour, the container background and the
 * not-enough-money warning only when the isEnough flag changes.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.View
import uz.anormobile.retail.R

class MoneyStatusBinder(
    private val context: Context,
    private val binding: AmountInputBinding,
) : ModelObserver {
    /**
     * Null until the first bind, so the first model always renders and later models render only on
     * a flip.
     */
    private var lastEnoughMoney: Boolean? = null

    override fun bind(model: Any) {
        val isEnough = (model as TransferAmountState).isEnough
        val previousEnoughMoney = lastEnoughMoney
        lastEnoughMoney = isEnough
        if (previousEnoughMoney == null || isEnough != previousEnoughMoney) {
            binding.apply {
                amountText.setTextColor(
                    CompatColors.getColor(context, if (isEnough) R.color.darkerGreen else R.color.colorPrimaryDark),
                )
                amountContainer.setBackgroundResource(if (isEnough) R.drawable.bc_card_data else R.drawable.error_rectangle_corner_12dp)
                // INVISIBLE rather than GONE keeps the warning's space, so the layout doesn't
                // shift when it toggles.
                notEnoughMoney.visibility = if (isEnough) View.INVISIBLE else View.VISIBLE
            }
        }
    }
}
