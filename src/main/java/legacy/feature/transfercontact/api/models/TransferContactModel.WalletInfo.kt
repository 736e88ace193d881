package legacy.feature.transfercontact.api.models

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.Amount

public data class WalletInfo(
    val holder: String,
    val maskNumber: String,
    val account: String,
    val amount: Amount,
) : Parcelable {
    /**
     * The three strings are read before the amount, matching the write order.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<Amount>(WalletInfo::class.java.classLoader)!!,
    )

    /**
     * holder, maskNumber, account, then amount; reordering breaks reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(holder)
        dest.writeString(maskNumber)
        dest.writeString(account)
        dest.writeParcelable(amount, flags)
    }

    override fun describeContents(): Int = 0

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletInfo> = object : Parcelable.Creator<WalletInfo> {
            override fun createFromParcel(parcel: Parcel): WalletInfo =
                WalletInfo(parcel)

            override fun newArray(size: Int): Array<WalletInfo?> =
                arrayOfNulls(size)
        }
    }
}
