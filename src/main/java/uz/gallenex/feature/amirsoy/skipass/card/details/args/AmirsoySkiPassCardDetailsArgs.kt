/*
 * Bundles the values a ski pass card details screen is opened with and writes them to a Parcel in
 * a fixed field order. The nullable balance and cardType are each preceded by an int flag: 0 means
 * null and 1 means a value follows. The Parcel constructor reads the flag first and only then
 * decides whether to read the value. The enum is stored by its name and restored with valueOf.
 */
package uz.gallenex.feature.amirsoy.skipass.card.details.args

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.EntryPoint2

class AmirsoySkiPassCardDetailsArgs(
    val cardId: String,
    val cardNumber: String,
    val cardOwner: String,
    val balance: Long?,
    val cardType: EntryPoint2?,
    val activationTime: Long,
    val recipientLogo: String,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        when (parcel.readInt()) {
            // Any nonzero flag means a long follows. For example, a balance of 500 is written as 1
            // then 500, while a null balance is written as 0 alone.
            0 -> null
            else -> parcel.readLong()
        },
        when (parcel.readInt()) {
            // The name string is only read when the flag is nonzero; valueOf throws if the stored
            // name matches no constant.
            0 -> null
            else -> EntryPoint2.valueOf(parcel.readString()!!)
        },
        parcel.readLong(),
        parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
        parcel.writeString(cardNumber)
        parcel.writeString(cardOwner)
        // Each flag must sit exactly where the constructor reads it, or every later field would be
        // read shifted.
        when (balance) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeLong(balance)
            }
        }
        when (cardType) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeString(cardType.name)
            }
        }
        parcel.writeLong(activationTime)
        parcel.writeString(recipientLogo)
    }

    override fun describeContents(): Int {
        return 0
    }

    internal companion object CREATOR : Parcelable.Creator<AmirsoySkiPassCardDetailsArgs> {
        override fun createFromParcel(parcel: Parcel): AmirsoySkiPassCardDetailsArgs {
            return AmirsoySkiPassCardDetailsArgs(parcel)
        }

        override fun newArray(size: Int): Array<AmirsoySkiPassCardDetailsArgs?> {
            return arrayOfNulls(size)
        }
    }
}
