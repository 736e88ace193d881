/*
 * Passes every wallet, as a singleton whose parcel body is one int and which unparcels back to the
 * same object.
 */
package uz.gallenex.legacy.card.api.filter.wallet

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.myid.android.sdk.WalletFilterAnd
import uz.myid.android.sdk.WalletFilterAndFactory

object EmptyWalletFilter : WalletFilter {

    /**
     * Constant true, so filtering with it keeps every wallet.
     */
    override fun invoke(wallet: AbstractWallet): Boolean = true

    override fun writeToParcel(out: Parcel, flags: Int)
        = out.writeInt(1)

    override fun and(filter: WalletFilter): WalletFilter = throw NullPointerException()

    override fun createFilter(filter: WalletFilter): WalletFilterAnd =
        WalletFilterAndFactory.createAnd(this, filter)

    override fun describeContents(): Int = 0

    @JvmField
    val CREATOR = object : Parcelable.Creator<EmptyWalletFilter> {
        override fun newArray(size: Int): Array<EmptyWalletFilter?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel?): EmptyWalletFilter {
            // Reads and drops the int written by writeToParcel, then returns the existing object
            // instead of building a new one.
            parcel!!.readInt()
            return EmptyWalletFilter
        }
    }
}
