/*
 * Accepts cards whose amount currency is in a stored list, and parcels that list as a count
 * followed by each currency.
 */
package uz.gallenex.common.card.manager.filter.card

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.base.Currency
import uz.myid.android.sdk.BuilderUtils

class CurrencyCardFilter(val currencies: List<Currency>) : CardFilter {
    override fun describeContents(): Int = 0

    /**
     * Wraps a single currency into a one-element list through BuilderUtils.singleList.
     */
    constructor(currency: Currency) : this(BuilderUtils.singleList(currency))

    override fun invoke(card: AbstractCard): Boolean {
        // Membership uses Currency's equals, so an empty list rejects every card.
        return card.amount.currency in currencies
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size is written first so the reader knows how many currencies follow. Each currency
        // is then written with its own writeToParcel.
        currencies.also { out.writeInt(it.size) }.iterator().forEach {
            (it as Currency).writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyCardFilter> = CurrencyCardFilterCreator()
    }

    class CurrencyCardFilterCreator : Parcelable.Creator<CurrencyCardFilter> {
        override fun createFromParcel(parcel: Parcel): CurrencyCardFilter {
            val size = parcel.readInt()
            val list = ArrayList<Currency>(size)
            var i = 0
            // Reads exactly size currencies through Currency.CREATOR. For size 2 the loop runs
            // with i = 0 and i = 1 and stops when i reaches 2; size 0 skips it. A negative size
            // fails earlier, at the ArrayList constructor.
            while (i != size) {
                i = Currency.CREATOR.createFromParcel(parcel).let { list.add(it); i + 1 }
            }
            return CurrencyCardFilter(list)
        }

        override fun newArray(size: Int): Array<CurrencyCardFilter?> {
            return arrayOfNulls(size)
        }
    }
}
