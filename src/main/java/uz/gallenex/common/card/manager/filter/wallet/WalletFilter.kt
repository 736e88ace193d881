/*
 * Parcelable wallet filter type that extends WalletFilter2 and nests two composite filters.
 * HiddenFilter accepts a wallet only when both its left and right filters accept it, and
 * ReverseFilter negates a single filter. Each composite writes its children with writeParcelable
 * and reads them back in the same order with its own class loader, so filters nested to any depth
 * survive a round trip through a Parcel.
 */
package uz.gallenex.common.card.manager.filter.wallet

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.AbstractWallet
import uz.myid.android.sdk.WalletFilter2

interface WalletFilter: WalletFilter2, Parcelable {

    class HiddenFilter(val left: WalletFilter, val right: WalletFilter) : WalletFilter {

        override fun invoke(wallet: AbstractWallet): Boolean {
            // && short-circuits, so right is not called when left already rejects the wallet.
            return left(wallet) && right(wallet)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Left must be written before right, because createFromParcel passes the first filter
            // it reads as left. A null child read back fails at !!.
            out.writeParcelable(left, flags)
            out.writeParcelable(right, flags)
        }

        companion object CREATOR : Parcelable.Creator<HiddenFilter> {
            override fun createFromParcel(parcel: Parcel): HiddenFilter {
                return HiddenFilter(
                    parcel.readParcelable<WalletFilter>(HiddenFilter::class.java.classLoader)!!,
                    parcel.readParcelable<WalletFilter>(HiddenFilter::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<HiddenFilter?> = arrayOfNulls(size)
        }
    }

    data class ReverseFilter(val original: WalletFilter) : WalletFilter {

        override fun invoke(wallet: AbstractWallet): Boolean {
            // Wrapping a ReverseFilter in another ReverseFilter gives back the original result.
            return !original(wallet)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(original, flags)
        }

        companion object CREATOR : Parcelable.Creator<ReverseFilter> {
            override fun createFromParcel(parcel: Parcel): ReverseFilter {
                return ReverseFilter(parcel.readParcelable<WalletFilter>(ReverseFilter::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<ReverseFilter?> = arrayOfNulls(size)
        }
    }
}
