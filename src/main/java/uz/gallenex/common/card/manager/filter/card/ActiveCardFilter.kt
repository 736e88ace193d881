/*
 * Card filter that accepts only cards whose isActive is true; it holds no state, so its parcel
 * form is a single placeholder int.
 */
package uz.gallenex.common.card.manager.filter.card

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.AbstractCard

class ActiveCardFilter() : CardFilter {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActiveCardFilter> = ActiveCardFilterCreator()
    }

    override fun describeContents(): Int = 0

    override fun invoke(card: AbstractCard): Boolean = card.isActive

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads this 1 and discards it, keeping parcel writes and reads in step.
        out.writeInt(1)
    }

    class ActiveCardFilterCreator : Parcelable.Creator<ActiveCardFilter> {
        override fun createFromParcel(parcel: Parcel): ActiveCardFilter {
            parcel.readInt()
            return ActiveCardFilter()
        }

        override fun newArray(size: Int): Array<ActiveCardFilter?> {
            return arrayOfNulls(size)
        }
    }
}
