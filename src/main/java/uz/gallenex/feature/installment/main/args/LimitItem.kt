/*
 * Parcels a limit and an amount as one int followed by one long, read back in that order.
 * InstallmentMainArgs writes these records back to back after a count.
 */
package uz.gallenex.feature.installment.main.args

import android.os.Parcel
import android.os.Parcelable

class LimitItem(
    val limit: Int,
    val amount: Long,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(limit)
        parcel.writeLong(amount)
    }

    companion object CREATOR : Parcelable.Creator<LimitItem> {
        override fun createFromParcel(parcel: Parcel): LimitItem {
            return LimitItem(parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<LimitItem?> {
            return arrayOfNulls(size)
        }
    }
}
