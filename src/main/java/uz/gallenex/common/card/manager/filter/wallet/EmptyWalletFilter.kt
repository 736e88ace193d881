/*
 * Singleton wallet filter that accepts every wallet. It is parceled as one placeholder int, which
 * the creator reads and discards before returning the same object.
 */
package uz.gallenex.common.card.manager.filter.wallet

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.AbstractWallet

object EmptyWalletFilter : WalletFilter {

    override fun invoke(wallet: AbstractWallet): Boolean {
        return true
    }

    override fun describeContents(): Int = 0

    /**
     * The 1 carries no data. It must stay paired with the readInt in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<EmptyWalletFilter> = object :
        Parcelable.Creator<EmptyWalletFilter> {
        override fun createFromParcel(parcel: Parcel): EmptyWalletFilter {
            parcel.readInt()
            return EmptyWalletFilter
        }

        override fun newArray(size: Int): Array<EmptyWalletFilter?> {
            return arrayOfNulls(size)
        }
    }
}
