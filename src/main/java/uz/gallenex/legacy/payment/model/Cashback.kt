/*
 * Cashback offer that Gson fills from JSON and that can travel through an Android Parcel. It
 * writes its scalar fields and then its nested percentage rules in a fixed order, and CREATOR
 * reads them back in that same order.
 */
package uz.gallenex.legacy.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Cashback(
    @SerializedName("id")
    val id: Long,
    @SerializedName("cashbackMaxAmount")
    val cashbackMaxAmount: Long,
    @SerializedName("cashbackMinAmount")
    val cashbackMinAmount: Long,
    @SerializedName("cashbackName")
    val cashbackName: String,
    @SerializedName("cashbackPercentageList")
    val cashbackPercentageList: List<CashbackPercentage>
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the reads in createFromParcel exactly, because a Parcel
        // carries no field names.
        out.writeLong(id)
        out.writeLong(cashbackMaxAmount)
        out.writeLong(cashbackMinAmount)
        out.writeString(cashbackName)
        // Size first, then each item without a null marker
        out.writeInt(cashbackPercentageList.size)
        for (item in cashbackPercentageList) {
            item.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Cashback> {
        override fun createFromParcel(parcel: Parcel): Cashback {
            // Reads the count and then builds that many CashbackPercentage entries in sequence; a
            // count of 2 consumes two bin, percentage, regex and type groups.
            return Cashback(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                ArrayList(List(parcel.readInt()) { CashbackPercentage.createFromParcel(parcel) })
            )
        }

        override fun newArray(size: Int): Array<Cashback?> {
            return arrayOfNulls(size)
        }
    }
}
