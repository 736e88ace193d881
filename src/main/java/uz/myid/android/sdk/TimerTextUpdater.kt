package uz.myid.android.sdk

/**
 * Updates the timer text with the formatted value.
 * 
 * @param fragment Reference to the dialog fragment
 */
class TimerTextUpdater(
    private val fragment: BalanceDetailsDialog
) : Function1<Long, Unit> {
    
    /**
     * The remaining milliseconds go through the amount formatter, so the timer text uses its
     * grouping, not a clock format.
     */
    override fun invoke(millisUntilFinished: Long) {
        AmountFormatter.formatAmountUzs(millisUntilFinished).also {
            fragment.binding.timerLayout.timerText.text = it
        }
    }
}
