/*
 * Wallet filter that accepts only wallets whose account equals the given string. It is parceled as
 * that single string.
 */
package uz.gallenex.common.card.manager.filter.wallet

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.AbstractWallet

class WalletAccountFilter(val account: String) : WalletFilter {

    override fun invoke(wallet: AbstractWallet): Boolean {
        return wallet.account == account
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(account)
    }

    companion object CREATOR : Parcelable.Creator<WalletAccountFilter> {
        override fun createFromParcel(parcel: Parcel): WalletAccountFilter {
            // A null string from the parcel throws NullPointerException here through !!, because
            // account cannot be null.
            return WalletAccountFilter(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WalletAccountFilter?> = arrayOfNulls(size)
    }
}
