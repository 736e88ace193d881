/*
 * Cheque data that can pass through a Parcel, with the seven constructor fields written and read
 * back in one fixed order.
 */
package uz.gallenex.retail.ui.main.fragments.payapplication.model

import android.os.Parcel
import android.os.Parcelable

data class ChequeResponse(val success: Boolean, val billId: Long, val agentTranId: String, val amount: Double, val currency: Int, val phoneMask: String?, val leftSeconds: String?):Parcelable{
    /** 5 when the check already paid the application, else an OTP was sent (see [data]). */
    val reqId: Int = 0
    val data: uz.myid.android.sdk.ApplicationChequeData? = null

    override fun describeContents(): Int  = 0
    /**
     * Only constructor fields are written, so reqId and data come back with their declared initial
     * values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The boolean is written as an int, 1 or 0, and createFromParcel turns any nonzero
            // value back into true.
            writeInt(if (success) 1 else 0)
            writeLong(billId)
            writeString(agentTranId)
            writeDouble(amount)
            writeInt(currency)
            writeString(phoneMask)
            writeString(leftSeconds)
        }
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<ChequeResponse> = object:Parcelable.Creator<ChequeResponse>{
           override fun createFromParcel(parcel: Parcel): ChequeResponse {
               // Reads in exactly the order writeToParcel wrote. A null agentTranId makes !!
               // throw, while phoneMask and leftSeconds may come back null.
               return parcel.run { ChequeResponse(readInt() != 0, readLong(), readString()!!, readDouble(), readInt(), readString(), readString()) }
           }
           override fun newArray(size: Int) = arrayOfNulls<ChequeResponse?>(size)

       }
    }
}
