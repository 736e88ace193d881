/*
 * Looks up the colour for a week-label index in the view's internalWeekLabelTextColors, reading
 * the current value on every call.
 */
package uz.myid.android.sdk

import com.aminography.primedatepicker.monthview.PrimeMonthView

class WeekLabelColorProvider(private val view: PrimeMonthView) : (Int) -> Int {

    override fun invoke(index: Int): Int {
        return view.internalWeekLabelTextColors[index]
    }
}
