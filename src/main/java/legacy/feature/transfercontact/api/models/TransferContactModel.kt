/*
 * Defines the parcelable models for transfers to a contact, nested in one object. Each class
 * writes its fields in a fixed order in writeToParcel, and its private constructor reads them back
 * in exactly that order, so the two must change together. Amount goes through writeParcelable and
 * is read back with the class's own class loader. Cheque and LastTransferItem embed their Preview
 * lists by calling Preview's writeToParcel and CREATOR directly.
 */
package legacy.feature.transfercontact.api.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import uz.gallenex.legacy.card.api.base.Amount

/**
 * The models of transfers to a contact: the last transfers list, their cheques and previews, and the
 * receiving wallet.
 */
object TransferContactModel {

public data class Preview(
    val caption: String,
    val value: String,
) : Parcelable {
    /**
     * Reads caption, then value, matching writeToParcel; a null string read from the parcel fails
     * at the non-null assertion.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(caption)
        dest.writeString(value)
    }

    /**
     * Zero because none of these models holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    internal companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android looks for it when it
         * rebuilds the object from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Preview> = object : Parcelable.Creator<Preview> {
            override fun createFromParcel(parcel: Parcel): Preview =
                Preview(parcel)

            override fun newArray(size: Int): Array<Preview?> =
                arrayOfNulls(size)
        }
    }
}

public data class WalletInfo(
    val holder: String,
    val maskNumber: String,
    val account: String,
    val amount: Amount,
) : Parcelable {
    /**
     * The order is holder, mask number, account, amount, the same as in writeToParcel below.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<Amount>(WalletInfo::class.java.classLoader)!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(holder)
        dest.writeString(maskNumber)
        dest.writeString(account)
        dest.writeParcelable(amount, flags)
    }

    override fun describeContents(): Int = 0

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletInfo> = object : Parcelable.Creator<WalletInfo> {
            override fun createFromParcel(parcel: Parcel): WalletInfo =
                WalletInfo(parcel)

            override fun newArray(size: Int): Array<WalletInfo?> =
                arrayOfNulls(size)
        }
    }
}

public data class Cheque(
    val amount: Amount,
    val transactionId: Int,
    val preview: List<Preview>,
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable<Amount>(Cheque::class.java.classLoader)!!,
        parcel.readInt(),
        // Previews are stored as a count followed by each item, with no per-item null marker.
        List(parcel.readInt()) { Preview.CREATOR.createFromParcel(parcel) },
    )

    /**
     * Each preview is written inline with no class name before it, so the reader must call
     * Preview.CREATOR itself rather than readParcelable. For example, two previews are written as
     * the int 2 followed by four strings.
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

            override fun newArray(size: Int): Array<Cheque?> =
                arrayOfNulls(size)
        }
    }
}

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
     * Reads id, trn, amount, full name, date, the outgoing flag, and then the previews, in the
     * order writeToParcel writes them.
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
        // A null date is allowed; writeSerializable records it as null, and readSerializable
        // returns null for it.
        dest.writeSerializable(date)
        // Stored as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (isPayOutgoing) 1 else 0)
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
}
