/*
 * Keeps wallets whose amount is in one given currency. Writing to a parcel is handed to the
 * Currency object itself, and the CREATOR rebuilds the filter by reading a string and turning it
 * into a Currency through Currency.valueOf.
 */
package uz.gallenex.legacy.card.api.filter.wallet

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.AbstractWallet
import uz.gallenex.legacy.card.api.base.Currency
import uz.myid.android.sdk.WalletFilterAnd
import uz.myid.android.sdk.WalletFilterAndFactory

class CurrencyWalletFilter(@JvmField val currency: Currency) : WalletFilter {

    /**
     * Compares with ===, so a wallet matches only when its amount's currency is the very same
     * instance as currency, not just an equal one.
     */
    override fun invoke(wallet: AbstractWallet): Boolean =
        wallet.amount.currency === currency

    override fun writeToParcel(out: Parcel, flags: Int)
        = currency.writeToParcel(out, flags)

    override fun and(filter: WalletFilter): WalletFilter = throw NullPointerException()

    override fun createFilter(filter: WalletFilter): WalletFilterAnd =
        WalletFilterAndFactory.createAnd(this, filter)

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CurrencyWalletFilter> {
            override fun newArray(size: Int): Array<CurrencyWalletFilter?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel?): CurrencyWalletFilter =
                CurrencyWalletFilter(Currency.valueOf(parcel!!.readString()!!))
        }
    }

}
