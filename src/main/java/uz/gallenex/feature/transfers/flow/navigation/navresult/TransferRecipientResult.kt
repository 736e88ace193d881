/*
 * Carries a chosen card recipient's bank, brand and holder details across Android components by
 * writing them to a Parcel and rebuilding them from it. writeToParcel and CREATOR must keep the
 * same field order, because a Parcel is read back strictly in sequence.
 */
package uz.gallenex.feature.transfers.flow.navigation.navresult

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.zd3

class TransferRecipientResult(
    val bin: String,
    val pan: String,
    val bankName: String,
    val bankLogoUrl: String,
    val brand: String,
    val brandLogoUrl: String,
    val recipientFullName: String
) : Parcelable, zd3 {

            override fun describeContents(): Int = 0
            
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(bin)
                out.writeString(pan)
                out.writeString(bankName)
                out.writeString(bankLogoUrl)
                out.writeString(brand)
                out.writeString(brandLogoUrl)
                out.writeString(recipientFullName)
            }
            
            companion object {          
                @JvmField
                val CREATOR = object : Parcelable.Creator<TransferRecipientResult> {
                    // Each readString is asserted non-null because every property is a non-null
                    // String, so a parcel that runs short throws NullPointerException instead of
                    // yielding a partial object.
                    override fun createFromParcel(parcel: Parcel) = TransferRecipientResult(
        bin = parcel.readString()!!,
        pan = parcel.readString()!!,
        bankName = parcel.readString()!!,
        bankLogoUrl = parcel.readString()!!,
        brand = parcel.readString()!!,
        brandLogoUrl = parcel.readString()!!,
        recipientFullName = parcel.readString()!!
    )
                    override fun newArray(size: Int) = arrayOfNulls<TransferRecipientResult>(size)
                }
            }
}
