/*
 * Carries a finished payment's details as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and createFromParcel reads them back in exactly that order, so any field added, removed
 * or moved must change in both places. Enums are stored by name and rebuilt with valueOf. Each
 * nullable field is preceded by an int flag: 0 means null and 1 means the value follows.
 */
package uz.gallenex.feature.amirsoy.payment.detail.args

import android.os.Parcel
import android.os.Parcelable

import uz.myid.android.sdk.DeepLinkType
import uz.myid.android.sdk.TicketType

class AmirsoyPaymentDetailArgs(
    val amirsoySubFlow: TicketType,
    val amount: Long,
    val referenceId: Long?,
    val paymentType: DeepLinkType?,
    val commissionAmount: Long,
    val ticketJournalNumber: String,
    val senderName: String,
    val senderNumber: String,
    val receiverName: String,
    val transactionDate: String,
    val totalAmount: Long,
    val balance: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The wire order here happens to match the constructor order: the sub-flow, amount,
     * referenceId, paymentType, commission, five strings, total and balance.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amirsoySubFlow.name)
        parcel.writeLong(amount)
        // For null only the 0 flag is written; otherwise the flag 1 is followed by the long, so a
        // reader must check the flag before reading a value.
        if (referenceId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(referenceId)
        }
        if (paymentType == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(paymentType.name)
        }
        parcel.writeLong(commissionAmount)
        parcel.writeString(ticketJournalNumber)
        parcel.writeString(senderName)
        parcel.writeString(senderNumber)
        parcel.writeString(receiverName)
        parcel.writeString(transactionDate)
        parcel.writeLong(totalAmount)
        parcel.writeLong(balance)
    }

    companion object CREATOR : Parcelable.Creator<AmirsoyPaymentDetailArgs> {
        override fun createFromParcel(parcel: Parcel): AmirsoyPaymentDetailArgs {
            // valueOf throws if the stored name does not match any TicketType constant, for
            // example after a constant is renamed while a parcel still holds the old name.
            val amirsoySubFlow = TicketType.valueOf(parcel.readString()!!)
            val amount = parcel.readLong()
            // The flag is always read, even when it is 0, so that the later reads stay aligned.
            val referenceId = if (parcel.readInt() == 0) null else parcel.readLong()
            val paymentType =
                if (parcel.readInt() == 0) null else DeepLinkType.valueOf(parcel.readString()!!)
            val commissionAmount = parcel.readLong()
            // These !! assertions rely on writeToParcel writing non-null strings; a null read at
            // this point would throw.
            val ticketJournalNumber = parcel.readString()!!
            val senderName = parcel.readString()!!
            val senderNumber = parcel.readString()!!
            val receiverName = parcel.readString()!!
            val transactionDate = parcel.readString()!!
            val totalAmount = parcel.readLong()
            val balance = parcel.readLong()
            return AmirsoyPaymentDetailArgs(
                amirsoySubFlow,
                amount,
                referenceId,
                paymentType,
                commissionAmount,
                ticketJournalNumber,
                senderName,
                senderNumber,
                receiverName,
                transactionDate,
                totalAmount,
                balance,
            )
        }

        /**
         * Returns an array of size slots, all null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<AmirsoyPaymentDetailArgs?> {
            return arrayOfNulls(size)
        }
    }
}
