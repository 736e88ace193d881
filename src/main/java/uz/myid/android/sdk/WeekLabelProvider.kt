package uz.myid.android.sdk

import com.aminography.primedatepicker.monthview.PrimeMonthView

/**
 * Returns the week-day label of the given column index of the month view.
 */
class WeekLabelProvider(private val view: PrimeMonthView) : (Int) -> String {
    /**
     * An index outside weekLabels throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): String = view.weekLabels[index]
}
