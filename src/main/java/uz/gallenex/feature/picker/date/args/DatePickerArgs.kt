/*
 * Passes a date picker's selected, maximum and minimum dates and its title Text through a Parcel;
 * the write order and the read order must match, and both differ from the constructor order.
 */
package uz.gallenex.feature.picker.date.args

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import uz.gallenex.resource.text.Text

class DatePickerArgs(
    val selectedDate: LocalDate?,
    val maxDate: LocalDate?,
    val minDate: LocalDate?,
    val titleText: Text,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The order here is min, max, selected; createFromParcel's named arguments are
            // evaluated in the order they are written, so they read back in this same order.
            writeSerializable(minDate)
            writeSerializable(maxDate)
            writeSerializable(selectedDate)
            writeParcelable(titleText, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DatePickerArgs> {
            override fun createFromParcel(parcel: Parcel) = DatePickerArgs(
                minDate = parcel.readSerializable() as LocalDate?,
                maxDate = parcel.readSerializable() as LocalDate?,
                selectedDate = parcel.readSerializable() as LocalDate?,
                titleText = parcel.readParcelable(DatePickerArgs::class.java.classLoader)!!,
            )

            override fun newArray(size: Int) = arrayOfNulls<DatePickerArgs>(size)
        }
    }

}
