/*
 * Wraps one PrimeMonthView as a RecyclerView row and receives that view's callbacks: fraction
 * changes, date selection and day picks. Each callback is passed unchanged to the optional
 * listener. When the listener is null, every callback is silently dropped.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.RecyclerView
import com.aminography.primedatepicker.monthview.PrimeMonthView
import com.aminography.primedatepicker.monthview.SimpleMonthView

class MonthViewHolder(
    val monthView: PrimeMonthView,
    private val listener: MonthViewListener?
) : RecyclerView.ViewHolder(monthView), DayPickListener, MonthViewCallback, SimpleMonthView.f {

    override fun onFraction(f: Float) {
        listener?.onFraction(f)
    }

    override fun onDateSelected(year: Int, month: Int, calendar: CalendarBase) {
        listener?.onDateSelected(year, month, calendar)
    }

    override fun onDaysPicked(
        pickType: DayPickMode,
        dayFrom: PickedDay?,
        dayTo: PickedDay?,
        daySelected: PickedDay?,
        multipleDays: List<PickedDay>
    ) {
        listener?.onDaysPicked(pickType, dayFrom, dayTo, daySelected, multipleDays)
    }
}
