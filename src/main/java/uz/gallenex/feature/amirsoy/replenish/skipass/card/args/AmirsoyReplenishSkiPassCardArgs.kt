/*
 * Parcels the arguments for a ski pass card top-up: amount, optional reference id, card id, logo
 * and optional payment type. writeToParcel starts with cardId, and createFromParcel must read the
 * fields in the same sequence. A field that is out of step shifts every read that comes after it.
 */
package uz.gallenex.feature.amirsoy.replenish.skipass.card.args

import android.os.Parcel
import android.os.Parcelable

import uz.myid.android.sdk.DeepLinkType

class AmirsoyReplenishSkiPassCardArgs(
    val amount: Long,
    val referenceId: Long?,
    val cardId: String,
    val recipientLogo: String,
    val paymentType: DeepLinkType?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Wire order: cardId, the referenceId flag and value, the paymentType flag and name, the
        // amount, then recipientLogo.
        parcel.writeString(cardId)
        if (referenceId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(referenceId)
        }
        if (paymentType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(paymentType.name)
        }
        parcel.writeLong(amount)
        parcel.writeString(recipientLogo)
    }

    companion object CREATOR : Parcelable.Creator<AmirsoyReplenishSkiPassCardArgs> {
        override fun createFromParcel(parcel: Parcel): AmirsoyReplenishSkiPassCardArgs {
            val cardId = parcel.readString()!!
            // Reads the flag first; only a flag of 1 is followed by a long.
            val referenceId = if (parcel.readInt() == 0) null else parcel.readLong()
            // A stored name that no longer matches any DeepLinkType constant makes valueOf throw.
            val paymentType =
                if (parcel.readInt() == 0) null else DeepLinkType.valueOf(
                    parcel.readString()!!
                )
            val amount = parcel.readLong()
            val recipientLogo = parcel.readString()!!
            // Values go back in constructor order, which is not the order in which they were read.
            return AmirsoyReplenishSkiPassCardArgs(
                amount,
                referenceId,
                cardId,
                recipientLogo,
                paymentType
            )
        }

        /**
         * Returns size null slots for the framework to fill.
         */
        override fun newArray(size: Int): Array<AmirsoyReplenishSkiPassCardArgs?> {
            return arrayOfNulls(size)
        }
    }
}
