/*
 * Lists the wallet states, each with an integer code, and makes them Parcelable. A status is
 * written as its constant name and rebuilt by valueOf on that name, so the code value never goes
 * into the parcel.
 */
package uz.gallenex.common.card.manager.models

import android.os.Parcel
import android.os.Parcelable

enum class WalletStatus(val code: Int): Parcelable {
    NOT_DETERMINED(0),
    OPEN(1),
    APPROVED(2),
    CLOSED(3),
    LOCKED(4);

    override fun describeContents(): Int  = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            out.writeString(this@WalletStatus.name)
        }
    }

    /**
     * Throws if the parcel holds null or a name that matches no constant.
     */
    class WalletStatusCreator: Parcelable.Creator<WalletStatus> {
        override fun createFromParcel(parcel: Parcel): WalletStatus =
            WalletStatus.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<out WalletStatus?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletStatus> = WalletStatusCreator()
    }
}
