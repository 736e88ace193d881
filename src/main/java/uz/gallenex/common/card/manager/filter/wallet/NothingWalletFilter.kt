/*
 * Singleton wallet filter that rejects every wallet. It is parceled as one placeholder int, which
 * the creator reads and discards before returning the same object.
 */
package uz.gallenex.common.card.manager.filter.wallet

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.AbstractWallet

object NothingWalletFilter : WalletFilter {

    override fun invoke(card: AbstractWallet): Boolean {
        return false
    }

    override fun describeContents(): Int = 0

    /**
     * The 1 carries no data. It must stay paired with the readInt in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NothingWalletFilter> = object :
        Parcelable.Creator<NothingWalletFilter> {
        override fun createFromParcel(parcel: Parcel): NothingWalletFilter {
            parcel.readInt()
            return NothingWalletFilter
        }

        override fun newArray(size: Int): Array<NothingWalletFilter?> {
            return arrayOfNulls(size)
        }
    }
}
