package uz.myid.android.sdk

import android.widget.DatePicker

import java.time.LocalDate

class DatePickerDateListener  /**
 * @param onDateChanged the consumer to be called on date changed
 */(
    val onDateChanged: (LocalDate) -> Unit,
) : DatePicker.OnDateChangedListener {

    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // DatePicker months are 0-based and LocalDate months are 1-based, so month 0 becomes
        // January.
        onDateChanged.invoke(LocalDate.of(year, 1 + monthOfYear, dayOfMonth))
    }

}
