/*
 * Feeds an amount model's maxAmount into a slider, setting the slider maximum and showing it only
 * on the first value or when the value changes.
 */
package uz.myid.android.sdk

import android.view.View

class AmountSliderBinder(
    private val holder: AmountBinding,
) : ValueListener {
    private var lastAmount: Long? = null

    override fun accept2(model: Any) {
        // Throws ClassCastException if the model is not an AmountModel.
        model as AmountModel

        val amount = model.maxAmount
        val oldAmount = lastAmount
        lastAmount = amount

        if (oldAmount == null || amount != oldAmount) {
            with(holder) {
                amountSlider.maxValue = amount.toInt()
            }
            holder.amountSlider.visibility = View.VISIBLE
        }
    }
}
