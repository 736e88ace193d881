/*
 * Holds one route entry, a numeric id plus an optional name, that can travel in a Parcel and also
 * act as an SDK list payload. writeToParcel and the Parcel constructor both use the same order,
 * the long first and then the string, so a null name comes back as null after the round trip.
 */
package uz.gallenex.feature.amirsoy.route.selector.data.item

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.ListItemPayload

data class AmirsoyRouteSelectorListItem(
    val id: Long,
    val name: String?,
) : Parcelable, ListItemPayload {
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString())

    /**
     * Each item reports its route id as listId, so comparison by listId tells routes apart.
     */
    override val listId: Any
        get() = id

    /**
     * Always returns null, whatever other is, so no payload is produced for any pair of items.
     */
    override fun calculatePayload(other: Any): Any? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    internal companion object CREATOR : Parcelable.Creator<AmirsoyRouteSelectorListItem> {
        override fun createFromParcel(parcel: Parcel): AmirsoyRouteSelectorListItem {
            return AmirsoyRouteSelectorListItem(parcel)
        }

        override fun newArray(size: Int): Array<AmirsoyRouteSelectorListItem?> {
            return arrayOfNulls(size)
        }
    }
}
