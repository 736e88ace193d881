/*
 * Payment result that travels through a Parcel, writing its six fields and reading them back in
 * the same order.
 */
package uz.gallenex.retail.ui.main.fragments.payapplication.model

import android.os.Parcel
import android.os.Parcelable

data class PayCheque(val success: Boolean, val extId: String, val amount: Double, val currency: Int, val status: String, val date: String):Parcelable{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // success is written as an int, 1 or 0, and reading treats any nonzero value as true.
            writeInt(if (success) 1 else 0)
            writeString(extId)
            writeDouble(amount)
            writeInt(currency)
            writeString(status)
            writeString(date)
        }
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<PayCheque> = object:Parcelable.Creator<PayCheque>{
           override fun createFromParcel(parcel: Parcel): PayCheque {
               return parcel.run {
                   // The three strings use !!, so a null extId, status or date read from the
                   // parcel throws.
                   PayCheque(readInt() != 0, readString()!!, readDouble(), readInt(), readString()!!, readString()!!)
               }
           }
           override fun newArray(size: Int) = arrayOfNulls<PayCheque?>(size)
       }
    }
}
