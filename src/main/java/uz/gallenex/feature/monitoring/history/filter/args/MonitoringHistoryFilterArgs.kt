/*
 * Hands the filter options and an optional set of selected ids to the history filter screen as a
 * Parcelable. The set is written as a presence flag, then a count, then each string, and the
 * creator reads the same sequence back. A null set and an empty set therefore stay distinct after
 * the round trip.
 */
package uz.gallenex.feature.monitoring.history.filter.args

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashSet

import uz.gallenex.feature.monitoring.history.filter.data.model.list.FilterOptionList

class MonitoringHistoryFilterArgs(
    val filterOptionList: FilterOptionList,
    val selectedIds: Set<String>?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(filterOptionList, flags)
        if (selectedIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(selectedIds.size)
            selectedIds.forEach { dest.writeString(it) }
        }
    }

    class MonitoringHistoryFilterArgsCreator : Parcelable.Creator<MonitoringHistoryFilterArgs> {
        override fun createFromParcel(parcel: Parcel): MonitoringHistoryFilterArgs {
            // If no options object comes back, a freshly built FilterOptionList takes its place
            // instead of failing.
            val filterOptionList = parcel.readParcelable<FilterOptionList>(FilterOptionList::class.java.classLoader) ?: FilterOptionList()

            val selectedIds: Set<String>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Strings are added exactly as read from the parcel
                @Suppress("UNCHECKED_CAST")
                val readIds = LinkedHashSet<String?>(size).apply {
                    repeat(size) {
                        add(parcel.readString())
                    }
                } as Set<String>
                readIds
            }
            return MonitoringHistoryFilterArgs(filterOptionList, selectedIds)
        }

        override fun newArray(size: Int): Array<MonitoringHistoryFilterArgs?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MonitoringHistoryFilterArgs> = MonitoringHistoryFilterArgsCreator()
    }
}
