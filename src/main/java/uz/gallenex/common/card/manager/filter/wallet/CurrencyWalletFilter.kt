/*
 * Wallet filter that accepts a wallet when the currency of its amount is in a given list. It can
 * be built from a list or from a single currency. It is parceled as the list size followed by each
 * Currency, and the creator reads the size first to know how many entries to rebuild.
 */
package uz.gallenex.common.card.manager.filter.wallet

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.AbstractWallet
import uz.gallenex.common.card.manager.base.Currency

class CurrencyWalletFilter(val currencies: List<Currency>) : WalletFilter {

    constructor(currency: Currency) : this(listOf(currency))

    override fun invoke(wallet: AbstractWallet): Boolean {
        return currencies.contains(wallet.amount.currency)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // An empty list is written as size 0 and rebuilt as an empty list, so that filter rejects
        // every wallet.
        dest.writeInt(currencies.size)
        for (currency in currencies) {
            currency.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CurrencyWalletFilter> {
        override fun createFromParcel(
            parcel: Parcel
        ): CurrencyWalletFilter {
            val size = parcel.readInt()
            // The list is presized to the count read from the parcel, then filled in the order the
            // currencies were written.
            val list = ArrayList<Currency>(size)
            for (i in 0 until size) {
                list.add(Currency.CREATOR.createFromParcel(parcel))
            }
            return CurrencyWalletFilter(list)
        }

        override fun newArray(size: Int): Array<CurrencyWalletFilter?> = arrayOfNulls(size)
    }
}
