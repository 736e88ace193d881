/*
 * Carries a transfer's cheque details between screens as a Parcelable; writeToParcel writes the
 * sixteen fields in declaration order and CREATOR reads them back in that same order.
 */
package uz.gallenex.feature.upt.flow.api.args

import android.os.Parcel
import android.os.Parcelable

class UptSendingChequeArg(
    val transferAmount: Long,//jo'natilayotgan summa
    val commissionAmount: Long,// komissiya summasi
    val exchangeRate: Double,//kurs
    val senderMaskedAccount: String,//Summa yechiladigan karta raqami
    val senderAccountName: String,//Jo'natuvchi ismi
    val senderDetail: String?,//Jo'natuvchi ma'lumoti
    val receiverFullName: String,//Qabul qiluvchi ismi
    val receiverAmount: Long,//Qabul qiluvchi hisobiga tushayotgan summa
    val transferAmountCurrency: String,//jo'natayotgan valuta kodi
    val status: String,
    val transactionDate: String,
    val createdAt: Long,
    val commissionCurrency: String,
    val totalAmount: Long,
    val totalAmountCurrency: String,
    val note: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UptSendingChequeArg> {
        override fun createFromParcel(parcel: Parcel): UptSendingChequeArg {
            // Arguments are positional, so each read must match the type and position of the
            // matching write; reordering either side shifts every later value.
            return UptSendingChequeArg(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        /**
         * Lets the framework allocate an array of nulls, filled later, for this type.
         */
        override fun newArray(size: Int): Array<UptSendingChequeArg?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Any field added to the constructor needs a write here and a read at the same position in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(transferAmount)
        dest.writeLong(commissionAmount)
        dest.writeDouble(exchangeRate)
        dest.writeString(senderMaskedAccount)
        dest.writeString(senderAccountName)
        dest.writeString(senderDetail)
        dest.writeString(receiverFullName)
        dest.writeLong(receiverAmount)
        dest.writeString(transferAmountCurrency)
        dest.writeString(status)
        dest.writeString(transactionDate)
        dest.writeLong(createdAt)
        dest.writeString(commissionCurrency)
        dest.writeLong(totalAmount)
        dest.writeString(totalAmountCurrency)
        dest.writeString(note)
    }
}
