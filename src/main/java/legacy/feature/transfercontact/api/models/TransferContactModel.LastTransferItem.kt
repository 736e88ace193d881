package legacy.feature.transfercontact.api.models

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.Amount
import java.util.Date

public data class LastTransferItem(
    val id: Int,
    val trn: String,
    val amount: Amount,
    val fullName: String,
    val date: Date?,
    val isPayOutgoing: Boolean,
    val previews: List<Preview>,
) : Parcelable {
    /**
     * A non-null assert throws if the parcel holds a null where a non-null field is expected.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readParcelable<Amount>(LastTransferItem::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readSerializable() as Date?,
        parcel.readInt() != 0,
        // Previews are stored as a count followed by each item, with no per-item null marker.
        List(parcel.readInt()) { Preview.CREATOR.createFromParcel(parcel) },
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(trn)
        dest.writeParcelable(amount, flags)
        dest.writeString(fullName)
        // A null date is written as a null serializable and read back as null.
        dest.writeSerializable(date)
        // Written as 1 or 0 because the reader tests for non-zero.
        dest.writeInt(if (isPayOutgoing) 1 else 0)
        // The count must precede the items, since the reader sizes the list from it before reading
        // them.
        dest.writeInt(previews.size)
        for (item in previews) {
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastTransferItem> = object : Parcelable.Creator<LastTransferItem> {
            override fun createFromParcel(parcel: Parcel): LastTransferItem =
                LastTransferItem(parcel)

            override fun newArray(size: Int): Array<LastTransferItem?> =
                arrayOfNulls(size)
        }
    }
}
