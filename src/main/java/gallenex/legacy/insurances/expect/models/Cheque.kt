package gallenex.legacy.insurances.expect.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The payment receipt; its three amounts and the detail rows are written inline, in field order.
 */
data class Cheque(
    val status: String,
    val service: String,
    val recipient: String,
    val tranId: Long?,
    val driverCount: String,
    val prem: Amount,
    val senderCard: String,
    val transactionDate: String,
    val details: List<Arguments.Preview>,
    val totalAmount: Amount,
    val commission: Amount,
    val policyURL: String
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Cheque> = object : Parcelable.Creator<Cheque> {

            // Every read follows the same order as writeToParcel, and all strings apart from
            // tranId's slot are taken as non-null.
            override fun createFromParcel(source: Parcel) = Cheque(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                if (source.readInt() == 0) null else source.readLong(),
                source.readString()!!,
                Amount.CREATOR.createFromParcel(source),
                source.readString()!!,
                source.readString()!!,
                mutableListOf<Arguments.Preview>().apply {
                    repeat(source.readInt()) {
                        Arguments.Preview.CREATOR.apply { add(createFromParcel(source)) }
                    }
                },
                Amount.CREATOR.createFromParcel(source),
                Amount.CREATOR.createFromParcel(source),
                source.readString()!!
            )

            override fun newArray(size: Int): Array<Cheque?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(service)
        dest.writeString(recipient)
        // A null tranId writes only the 0 flag and no long, which keeps the reader aligned with
        // the next field.
        tranId?.also {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeString(driverCount)
        prem.writeToParcel(dest, flags)
        dest.writeString(senderCard)
        dest.writeString(transactionDate)
        // Details are stored as a count and then the items, so the reader calls repeat with that
        // count.
        dest.writeInt(details.size)
        details.forEach { it.writeToParcel(dest, flags) }
        totalAmount.writeToParcel(dest, flags)
        commission.writeToParcel(dest, flags)
        dest.writeString(policyURL)
    }
}
