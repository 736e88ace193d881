/*
 * Wraps a list of periods for screen arguments, writing a count followed by each period's fields
 * so the creator can rebuild the list in the same order.
 */
package uz.gallenex.feature.installment.select.standard.period.args

import android.os.Parcel
import android.os.Parcelable

class SelectDefaultPeriodArgs(val options: List<Period>) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Size first, then each period in order
        out.writeInt(options.size)
        for (period in options) {
            // Periods are written inline with no type marker, so reading must go through
            // Period.CREATOR in exactly this order.
            period.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SelectDefaultPeriodArgs> {
        override fun createFromParcel(parcel: Parcel): SelectDefaultPeriodArgs {
            val size = parcel.readInt()
            val list = ArrayList<Period>(size)
            var i = 0
            // Reads exactly size periods; a size of zero gives an empty list.
            while (i != size) {
                list.add(Period.CREATOR.createFromParcel(parcel))
                i++
            }
            return SelectDefaultPeriodArgs(list)
        }

        override fun newArray(size: Int): Array<SelectDefaultPeriodArgs?> {
            return arrayOfNulls(size)
        }
    }
}
