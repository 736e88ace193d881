/*
 * Singleton card filter that accepts every card. Its Parcel form is one int, which the creator
 * reads and discards before returning the same object.
 */
package uz.gallenex.common.card.manager.filter.card

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.AbstractCard

object EmptyCardFilter : CardFilter {

    /**
     * The written 1 carries no data. It exists only so that createFromParcel has a value to
     * consume.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun invoke(card: AbstractCard): Boolean {
        return true
    }

    @JvmField
    val CREATOR: Parcelable.Creator<EmptyCardFilter> = object :
        Parcelable.Creator<EmptyCardFilter> {
        override fun createFromParcel(parcel: Parcel): EmptyCardFilter {
            parcel.readInt()
            return EmptyCardFilter
        }

        override fun newArray(size: Int): Array<EmptyCardFilter?> {
            return arrayOfNulls(size)
        }
    }
}
