/*
 * Carries an amount and three text fields between Android components through a Parcel.
 * writeToParcel writes them, and ArgsCreator, exposed as CREATOR, rebuilds the object by reading
 * them back in the same order.
 */
package uz.anornank.feature.main.withdrawal.limited.args

import android.os.Parcel
import android.os.Parcelable

class WithdrawalLimitedArgs(
    val amount: Long,
    val title: String,
    val body: String,
    val phone: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes title, body, phone, then amount. createFromParcel must read them in exactly this
     * order, or the values land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(body)
        out.writeString(phone)
        out.writeLong(amount)
    }

    class ArgsCreator : Parcelable.Creator<WithdrawalLimitedArgs> {
        override fun createFromParcel(parcel: Parcel): WithdrawalLimitedArgs {
            val title = parcel.readString()
            val body = parcel.readString()
            val phone = parcel.readString()
            val amount = parcel.readLong()

            // Throws NullPointerException if any string was read back as null, because the
            // constructor needs non-null values.
            return WithdrawalLimitedArgs(amount, title!!, body!!, phone!!)
        }

        override fun newArray(size: Int): Array<WithdrawalLimitedArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawalLimitedArgs> = ArgsCreator()
    }
}
