/*
 * Passes a loan amount, term, period and rate to the credit calculator form as a Parcelable.
 * writeToParcel writes the two longs and then the two strings. CREATOR reads them back in that
 * same order, because a Parcel stores values by position, not by name. Reordering either side
 * would silently swap fields.
 */
package uz.gallenex.feature.microloan.credit.calculator.form.args

import android.os.Parcel
import android.os.Parcelable

internal class CreditCalculatorFormArgs(
    val amount: Long,
    val term: Long,
    val period: String,
    val rate: String,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(amount)
        out.writeLong(term)
        out.writeString(period)
        out.writeString(rate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CreditCalculatorFormArgs> =
            object : Parcelable.Creator<CreditCalculatorFormArgs> {

                override fun createFromParcel(parcel: Parcel): CreditCalculatorFormArgs {
                    return CreditCalculatorFormArgs(
                        amount = parcel.readLong(),
                        term = parcel.readLong(),
                        period = parcel.readString()!!,
                        rate = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int): Array<CreditCalculatorFormArgs?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
