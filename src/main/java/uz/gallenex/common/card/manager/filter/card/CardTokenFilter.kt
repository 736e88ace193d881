/*
 * Accepts a card only when its token equals the stored token, and parcels that token as a single
 * string.
 */
package uz.gallenex.common.card.manager.filter.card

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.AbstractCard

class CardTokenFilter(val token: String) : CardFilter {
    override fun describeContents(): Int = 0

    /**
     * Plain string equality with no trimming or case folding, so a token "ab" does not match "AB".
     */
    override fun invoke(card: AbstractCard): Boolean = card.token == token

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardTokenFilter> = CardTokenFilterCreator()
    }

    class CardTokenFilterCreator : Parcelable.Creator<CardTokenFilter> {
        override fun createFromParcel(parcel: Parcel): CardTokenFilter {
            // !! throws if the parcel holds a null string.
            return CardTokenFilter(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CardTokenFilter?> {
            return arrayOfNulls(size)
        }
    }
}
