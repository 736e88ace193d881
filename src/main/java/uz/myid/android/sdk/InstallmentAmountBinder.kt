/*
 * Shows an approved installment review. For each new review model, it sets up the amount slider
 * and the success result panel, and skips the view work when the amount matches the previous call.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.uikit.view.result.ResultStatus
import uz.anormobile.retail.R

class InstallmentAmountBinder(
    val binding: InstallmentBinding
) : ValueListener {

    /**
     * Null until the first model arrives, so the first call always binds.
     */
    var lastAmount: Long? = null

    /**
     * Binds amount and status to the views based on the received review model.
     */
    override fun accept2(model: Any) {
        // Any other model type throws ClassCastException.
        val review = model as ReviewModel
        val amount = review.amount
        val previous = lastAmount
        // Updated before the comparison, so a later call with the same amount is skipped.
        lastAmount = amount
        if (previous == null || previous != amount) {
            binding.viewBinding.run {
                amountSlider.setMaxValue(amount.toInt())
                // The slider's maximum is the reviewed amount as an Int, and its minimum is fixed
                // at 1,000,000.
                amountSlider.setMinValue(1_000_000)
                amountSlider.visibility = View.VISIBLE
                contentContainer.visibility = View.VISIBLE
                result.run {
                    setStatus(ResultStatus.SUCCESS)
                    setTitle(R.string.installment_review_result_approved)
                    balanceView.setAmount("UZS", amount)
                    setIconResource(R.drawable.success_circle)
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
