/*
 * Parcels an amount, an optional reference id, a logo string and an optional payment type. The
 * write order differs from the constructor order, so createFromParcel must mirror writeToParcel
 * rather than the parameter list.
 */
package uz.gallenex.feature.amirsoy.payment.history.args

import android.os.Parcel
import android.os.Parcelable

import uz.myid.android.sdk.DeepLinkType

class AmirsoyPaymentHistoryArgs(
    val amount: Long,
    val referenceId: Long?,
    val recipientLogo: String,
    val paymentType: DeepLinkType?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Wire order: the paymentType flag and name, the referenceId flag and value, then the
        // amount, then recipientLogo.
        if (paymentType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(paymentType.name)
        }
        if (referenceId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(referenceId)
        }
        parcel.writeLong(amount)
        parcel.writeString(recipientLogo)
    }

    companion object CREATOR : Parcelable.Creator<AmirsoyPaymentHistoryArgs> {
        override fun createFromParcel(parcel: Parcel): AmirsoyPaymentHistoryArgs {

            // A 0 flag gives null; otherwise the stored name is turned back into a DeepLinkType,
            // which throws if the name is unknown.
            val paymentType = if (parcel.readInt() == 0) null else DeepLinkType.valueOf(
                parcel.readString()!!
            )

            val referenceId = if (parcel.readInt() == 0) null else parcel.readLong()

            val amount = parcel.readLong()

            val recipientLogo = parcel.readString()!!

            // Here the values read from the parcel are put back into constructor order.
            return AmirsoyPaymentHistoryArgs(
                amount,
                referenceId,
                recipientLogo,
                paymentType
            )
        }

        override fun newArray(size: Int): Array<AmirsoyPaymentHistoryArgs?> {
            return arrayOfNulls(size)
        }
    }
}
