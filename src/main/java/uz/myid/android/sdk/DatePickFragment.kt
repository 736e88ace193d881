/*
 * Shows a platform DatePickerDialog and passes the chosen day on as a Date with its hour, minute
 * and second set to zero in local time. When minDate is given, its maxDateMillis sets the day the
 * dialog opens on and also becomes the picker's maxDate, so no later day can be picked. Without
 * it, the dialog opens on today with no limit.
 */
package uz.myid.android.sdk

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.Date

/**
 * A date picker dialog that hands the chosen day to [onDateSelected]; [minDate] bounds the days it
 * offers, none when null.
 */
class DatePickFragment(
    private val minDate: MinSelectableDate? = null,
    private val onDateSelected: (Date) -> Unit = {},
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        minDate?.let { calendar.timeInMillis = it.maxDateMillis() }
        return DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                onDateSelected(Calendar.getInstance().apply { set(year, month, day, 0, 0, 0) }.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            minDate?.let { datePicker.maxDate = it.maxDateMillis() }
        }
    }
}
