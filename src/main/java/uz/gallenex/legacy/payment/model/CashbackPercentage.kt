package uz.gallenex.legacy.payment.model

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.Jm4

data class CashbackPercentage(
    @Jm4("bin")
    val bin: String,
    @Jm4("percentage")
    val percentage: Double,
    @Jm4("regex")
    val regex: String,
    @Jm4("type")
    val type: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is bin, percentage, regex, type; Cashback embeds these fields inline, so any change
     * here also shifts every later field in a Cashback parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bin)
        out.writeDouble(percentage)
        out.writeString(regex)
        out.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<CashbackPercentage> {
        override fun createFromParcel(parcel: Parcel): CashbackPercentage {
            return CashbackPercentage(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CashbackPercentage?> {
            return arrayOfNulls(size)
        }
    }
}
