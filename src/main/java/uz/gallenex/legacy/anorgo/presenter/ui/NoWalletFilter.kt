/*
 * Provides a wallet filter that rejects every wallet, shared as one instance that survives
 * parcelling. Through createFilter, the filter is combined with another filter in an AND.
 * Unparcelling always returns the same NONE instance.
 */
package uz.gallenex.legacy.anorgo.presenter.ui

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.filter.wallet.WalletFilter
import uz.myid.android.sdk.WalletFilterAnd
import uz.myid.android.sdk.WalletFilterAndFactory

/**
 * Фильтр, который возвращает 0 [AbstractWallet]
 */
class NoWalletFilter private constructor() : WalletFilter, Parcelable {
    override fun invoke(wallet: AbstractWallet): Boolean = false

    override fun createFilter(filter: WalletFilter): WalletFilterAnd =
        WalletFilterAndFactory.createAnd(this, filter)

    override fun and(filter: WalletFilter): WalletFilter {
        throw NullPointerException()
    }

    override fun describeContents(): Int = 0

    /**
     * Writes a single placeholder int, which the creator reads and discards.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val NONE: NoWalletFilter = NoWalletFilter()

        @JvmField
        val CREATOR: Parcelable.Creator<NoWalletFilter> =
            ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<NoWalletFilter> {
        /**
         * Reads the int written by writeToParcel so the parcel position stays aligned, then
         * returns the NONE singleton instead of building a new object.
         */
        override fun createFromParcel(parcel: Parcel): NoWalletFilter {
            parcel.readInt()
            return NONE
        }

        override fun newArray(size: Int): Array<NoWalletFilter?> {
            return arrayOfNulls(size)
        }
    }
}
