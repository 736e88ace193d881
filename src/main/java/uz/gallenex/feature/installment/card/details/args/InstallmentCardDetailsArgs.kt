/*
 * Carries a taken installment's figures to its details screen through a hand-written Parcelable.
 * writeToParcel writes the fourteen fields in declaration order, and CREATOR's createFromParcel
 * reads them back by position in that same order, so adding, removing or reordering a field means
 * changing both sides.
 */
package uz.gallenex.feature.installment.card.details.args

import android.os.Parcel
import android.os.Parcelable

/**
 * What the installment card details screen shows of a taken installment (written: no file holds
 * these args; InstallmentCardDetailsMapper makes them from the TakenInstallment the router gets).
 * Amounts are sums, dates as the bank sends them.
 */
class InstallmentCardDetailsArgs(
    val creditName: String,
    val creditId: String,
    val creditType: String,
    val creditAmount: Double,
    val availableLimit: Double,
    val currency: String,
    val percentRate: String,
    val usedAmount: Double,
    val contractSignDate: String,
    val contractExpirationDate: String,
    val totalDebt: Double,
    val overduePrincipal: Double,
    val overdueLoanPercents: Double,
    val accruedPercents: Double = 0.0,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Strings and doubles are written raw, with no names or type tags, so the reader relies only
     * on position; accruedPercents is written even when it keeps its 0.0 default.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(creditName)
        writeString(creditId)
        writeString(creditType)
        writeDouble(creditAmount)
        writeDouble(availableLimit)
        writeString(currency)
        writeString(percentRate)
        writeDouble(usedAmount)
        writeString(contractSignDate)
        writeString(contractExpirationDate)
        writeDouble(totalDebt)
        writeDouble(overduePrincipal)
        writeDouble(overdueLoanPercents)
        writeDouble(accruedPercents)
    }

    companion object CREATOR : Parcelable.Creator<InstallmentCardDetailsArgs> {
        /**
         * Reads by position into the constructor; each readString is forced non-null with !!,
         * matching the non-null String fields, so a null string slot throws NullPointerException.
         */
        override fun createFromParcel(source: Parcel) = InstallmentCardDetailsArgs(
            source.readString()!!, source.readString()!!, source.readString()!!, source.readDouble(), source.readDouble(),
            source.readString()!!, source.readString()!!, source.readDouble(), source.readString()!!, source.readString()!!,
            source.readDouble(), source.readDouble(), source.readDouble(), source.readDouble(),
        )

        override fun newArray(size: Int) = arrayOfNulls<InstallmentCardDetailsArgs?>(size)
    }
}
