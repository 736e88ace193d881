package legacy.feature.transfercontact.api.models

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.Amount

public data class Cheque(
    val amount: Amount,
    val transactionId: Int,
    val preview: List<Preview>,
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly: amount, transactionId, then the preview count and
     * items.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable<Amount>(Cheque::class.java.classLoader)!!,
        parcel.readInt(),
        // Previews are stored as a count followed by each item, with no per-item null marker.
        List(parcel.readInt()) { Preview.CREATOR.createFromParcel(parcel) },
    )

    /**
     * Field order here is the wire format; changing it without changing the reading constructor
     * corrupts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(amount, flags)
        dest.writeInt(transactionId)
        dest.writeInt(preview.size)
        for (item in preview) {
            item.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cheque> = object : Parcelable.Creator<Cheque> {
            override fun createFromParcel(parcel: Parcel): Cheque =
                Cheque(parcel)

            // Slots start as null; the framework fills them.
            override fun newArray(size: Int): Array<Cheque?> =
                arrayOfNulls(size)
        }
    }
}
