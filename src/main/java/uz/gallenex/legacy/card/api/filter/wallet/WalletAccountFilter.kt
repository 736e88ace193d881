/*
 * Keeps wallets whose account equals the given account string. The account is its only state: it
 * is written as a string, and the CREATOR reads it back to build a new filter.
 */
package uz.gallenex.legacy.card.api.filter.wallet

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.myid.android.sdk.WalletFilterAnd
import uz.myid.android.sdk.WalletFilterAndFactory

class WalletAccountFilter(@JvmField val account: String) : WalletFilter {

    /**
     * Compares with ==, which calls equals rather than checking reference identity.
     */
    override fun invoke(wallet: AbstractWallet): Boolean =
        wallet.account == account

    override fun writeToParcel(out: Parcel, flags: Int) =
        out!!.writeString(account)

    override fun and(filter: WalletFilter): WalletFilter = throw NullPointerException()

    override fun createFilter(filter: WalletFilter): WalletFilterAnd =
        WalletFilterAndFactory.createAnd(this, filter)

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<WalletAccountFilter> {
            override fun newArray(size: Int): Array<WalletAccountFilter?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel?): WalletAccountFilter =
                WalletAccountFilter(parcel!!.readString()!!)
        }
    }

}
