/*
 * Passes only cashback wallets and has no state, so its parcel body is a single int. Unlike the
 * singleton filters, each unparcel builds a new instance, so two of these filters are never the
 * same reference even though they behave alike.
 */
package uz.gallenex.legacy.card.api.filter.wallet

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.models.wallet.CashbackWallet
import uz.myid.android.sdk.WalletFilterAnd
import uz.myid.android.sdk.WalletFilterAndFactory

class CashbackWalletFilter: WalletFilter {

    /**
     * The is check also accepts subclasses of CashbackWallet.
     */
    override fun invoke(wallet: AbstractWallet): Boolean =
        wallet is CashbackWallet

    override fun writeToParcel(out: Parcel, flags: Int)
        = out.writeInt(1)

    override fun and(filter: WalletFilter): WalletFilter = throw NullPointerException()

    override fun createFilter(filter: WalletFilter): WalletFilterAnd =
            WalletFilterAndFactory.createAnd(this, filter)

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CashbackWalletFilter> {
            override fun newArray(size: Int): Array<CashbackWalletFilter?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel?): CashbackWalletFilter {
                // Consumes the int written by writeToParcel before building the new filter; the !!
                // throws if the parcel passed in is null.
                parcel!!.readInt()
                return CashbackWalletFilter()
            }
        }
    }

}
