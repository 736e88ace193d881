/*
 * Defines wallet filters as predicates over AbstractWallet that are also Parcelable, plus two
 * composite filters. HiddenFilter passes a wallet only when both its left and right filters pass,
 * and ReverseFilter inverts a single filter. Each composite writes its children with
 * writeParcelable, and its CREATOR reads them back in the same order. Nested filters of any shape
 * therefore rebuild recursively, provided every leaf type supplies its own CREATOR.
 */
package uz.gallenex.legacy.card.api.filter.wallet

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.myid.android.sdk.WalletFilterAnd
import uz.myid.android.sdk.WalletFilterAndFactory
import uz.myid.android.sdk.WalletFilterPredicate

interface WalletFilter : WalletFilterPredicate, Parcelable {

    fun and(filter: WalletFilter): WalletFilter

    class HiddenFilter(
        @JvmField val left: WalletFilter,
        @JvmField val right: WalletFilter
    ) : WalletFilter {
        /**
         * && short-circuits, so right is never called for a wallet that left already rejects.
         */
        override fun invoke(wallet: AbstractWallet): Boolean =
            left(wallet) && right(wallet)

        override fun and(filter: WalletFilter): WalletFilter = throw NullPointerException()

        override fun createFilter(filter: WalletFilter): WalletFilterAnd =
            WalletFilterAndFactory.createAnd(this, filter)

        /**
         * Left is written before right, and createFromParcel reads them in that same order;
         * swapping either side would swap the children after unparceling.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out!!.writeParcelable(left, flags)
            out.writeParcelable(right, flags)
        }

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<HiddenFilter> {
                override fun newArray(size: Int): Array<HiddenFilter?> = arrayOfNulls(size)
                // The children's classes are resolved through this class's loader, and a null read
                // fails at !!.
                override fun createFromParcel(parcel: Parcel?): HiddenFilter = HiddenFilter(
                    parcel!!.readParcelable<WalletFilter>(HiddenFilter::class.java.classLoader)!!,
                    parcel.readParcelable<WalletFilter>(HiddenFilter::class.java.classLoader)!!
                )
            }
        }

    }

    data class ReverseFilter(@JvmField val original: WalletFilter) : WalletFilter {

        /**
         * For example, ReverseFilter(EmptyWalletFilter) rejects every wallet, because the inner
         * filter returns true for all of them.
         */
        override fun invoke(wallet: AbstractWallet): Boolean =
            !original(wallet)

        /**
         * Goes through the factory, so ReverseFilter(a).and(b) becomes
         * HiddenFilter(ReverseFilter(a), b), which passes wallets that a rejects and b accepts.
         */
        override fun and(filter: WalletFilter): WalletFilter =
            WalletFilterFactory.createHiddenFilter(this, filter)

        override fun createFilter(filter: WalletFilter): WalletFilterAnd =
            WalletFilterAndFactory.createAnd(this, filter)

        /**
         * The only parcel content is the wrapped filter, and the CREATOR reads it back with this
         * class's loader.
         */
        override fun writeToParcel(out: Parcel, flags: Int) =
            out!!.writeParcelable(original, flags)

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<ReverseFilter> {
                override fun newArray(size: Int): Array<ReverseFilter?> = arrayOfNulls(size)
                override fun createFromParcel(parcel: Parcel?): ReverseFilter = ReverseFilter(
                    parcel!!.readParcelable<WalletFilter>(ReverseFilter::class.java.classLoader)!!
                )
            }
        }

    }
}
