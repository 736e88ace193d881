/*
 * Carries a date-range filter whose start and end may each be null, and lets Android pass it
 * between components through a Parcel.
 */
package uz.gallenex.feature.monitoring.history.filter.data.model.option

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

class DateRangeOption : FilterOption {
    val startDate: LocalDateTime?
    val endDate: LocalDateTime?

    constructor(startDate: LocalDateTime?, endDate: LocalDateTime?) {
        this.startDate = startDate
        this.endDate = endDate
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both dates are written as Serializable values, start first and then end. createFromParcel
     * reads them back in that same order, so the two methods must always change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
    }

    class Creator : Parcelable.Creator<DateRangeOption> {
        override fun createFromParcel(parcel: Parcel): DateRangeOption {
            return DateRangeOption(
                parcel.readSerializable() as LocalDateTime?,
                parcel.readSerializable() as LocalDateTime?
            )
        }

        override fun newArray(size: Int): Array<DateRangeOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DateRangeOption> = Creator()
    }
}
