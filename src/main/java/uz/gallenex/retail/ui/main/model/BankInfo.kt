/*
 * Holds a recipient bank's name and country name, and makes the pair both Serializable and
 * Parcelable through a hand-written Parcel layout.
 */
package uz.gallenex.retail.ui.main.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import uz.myid.android.sdk.SerializedName

data class BankInfo(
    @SerializedName(value = "recipientBankName")
    val recipientBankName: String,
    @SerializedName(value = "recipientCountryName")
    val recipientCountryName: String,
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the bank name first and the country name second, and createFromParcel reads them in
     * that same order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recipientBankName)
        parcel.writeString(recipientCountryName)
    }

    companion object CREATOR : Parcelable.Creator<BankInfo> {
        override fun createFromParcel(parcel: Parcel): BankInfo {
            // If either string reads back as null, the !! assertion throws.
            return BankInfo(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BankInfo?> {
            return arrayOfNulls(size)
        }
    }

}
