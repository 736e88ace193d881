/*
 * An age entry, made of an id and an optional name, that can be shown in a diffed list and passed
 * through a Parcel. writeToParcel writes the id and then the name, and CREATOR reads them back in
 * that order. A null name comes back as null.
 */
package uz.gallenex.feature.amirsoy.age.selector.data.item

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.ListItemPayload

data class AmirsoyAgeSelectorListItem(
    val id: Long,
    val name: String?
) : ListItemPayload, Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        writeString(name)
    }

    override fun describeContents() = 0

    /**
     * No change payload is made, and the result is null for any old item.
     */
    override fun calculatePayload(old: Any) = null

    // Each item reports its age id as listId, so the list's diff tells ages apart.
    override val listId get() = id

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AmirsoyAgeSelectorListItem> =
            object : Parcelable.Creator<AmirsoyAgeSelectorListItem> {
                override fun createFromParcel(source: Parcel) = AmirsoyAgeSelectorListItem(
                    source.readLong(),
                    source.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<AmirsoyAgeSelectorListItem>(size)
            }
    }
}
