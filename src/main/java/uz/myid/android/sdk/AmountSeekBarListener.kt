/*
 * Links a SeekBar to the credit amount screen. While the thumb moves, the amount text shows
 * progress times 100000 plus the fragment's selectedIndex. When the thumb is released, the same
 * sum is dispatched twice to the shared interactor: first as InstallmentSumRollItem, then as
 * CreditAmountChanged for recipientId.
 */
package uz.myid.android.sdk

import android.widget.SeekBar

class AmountSeekBarListener(
    val slider: CreditAmountEstimateFragment,
    val recipientId: String,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        slider.binding.amountText.setText((progress * 100000 + slider.selectedIndex).toString())
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {

    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        // For example, progress 3 with selectedIndex 0 gives 300000. A null bar counts as progress
        // 0, so the sum falls back to selectedIndex alone.
        val amount = slider.selectedIndex + (bar?.progress ?: 0) * 100000
        CreditAmountEstimateFragment.creditsInteractor.dispatch(
            InstallmentSumRollItem(
                sum = amount
            )
        )
        CreditAmountEstimateFragment.creditsInteractor.dispatch(
            CreditAmountChanged(
                recipientId = recipientId,
                amount = amount
            )
        )
    }
}
