/*
 * Singleton card filter that rejects every card, the inverse of EmptyCardFilter. It is parceled as
 * one placeholder int, which the creator discards.
 */
package uz.gallenex.common.card.manager.filter.card

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.AbstractCard

object NothingCardFilter : CardFilter {

    override fun invoke(card: AbstractCard): Boolean {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The int is written only so that createFromParcel has a value to read and discard before it
     * returns this object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NothingCardFilter> = object :
        Parcelable.Creator<NothingCardFilter> {
        override fun createFromParcel(parcel: Parcel): NothingCardFilter {
            parcel.readInt()
            return NothingCardFilter
        }

        override fun newArray(size: Int): Array<NothingCardFilter?> {
            return arrayOfNulls(size)
        }
    }
}
