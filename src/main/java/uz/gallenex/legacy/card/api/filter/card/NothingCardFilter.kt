/*
 * Rejects every card, as a singleton that parcels to one int and unparcels back to the same
 * object.
 */
package uz.gallenex.legacy.card.api.filter.card

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.myid.android.sdk.AndCardFilter
import uz.myid.android.sdk.AndCardFilterFactory

object NothingCardFilter : CardFilter {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * Constant false, so filtering any card list with it yields an empty result.
     */
    override fun invoke(card: AbstractCard): Boolean = false

    override fun and(filter: CardFilter): CardFilter =
        CardFilterFactory.createHiddenFilter(this, filter)

    override fun createFilter(filter: CardFilter): AndCardFilter =
        AndCardFilterFactory.createAnd(this, filter)

    @JvmField
    val CREATOR: Parcelable.Creator<NothingCardFilter> = object: Parcelable.Creator<NothingCardFilter> {
        override fun createFromParcel(parcel: Parcel): NothingCardFilter {
            // Reads and drops the int written by writeToParcel, then returns the existing object
            // so the same instance is used after unparceling.
            parcel.readInt()
            return NothingCardFilter
        }

        override fun newArray(size: Int): Array<NothingCardFilter?> = arrayOfNulls(size)
    }
}
