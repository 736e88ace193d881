/*
 * Wraps one confirmation row type and parcels it with writeParcelable, which records the concrete
 * class so readParcelable can rebuild the right TabRowType implementation.
 */
package uz.gallenex.feature.base.transfer.confirmation.api.args

import android.os.Parcel
import android.os.Parcelable

data class TabRowsData(
    val type: TabRowType
) : Parcelable {
    class TabRowsDataCreator : Parcelable.Creator<TabRowsData> {
        override fun createFromParcel(parcel: Parcel): TabRowsData = TabRowsData(
            with(parcel) { readParcelable<TabRowType>(TabRowsData::class.java.classLoader)!! }
        )
        override fun newArray(size: Int): Array<TabRowsData?> = arrayOfNulls(size)
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(type, flags)
    }
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabRowsData> = TabRowsDataCreator()
    }
}
