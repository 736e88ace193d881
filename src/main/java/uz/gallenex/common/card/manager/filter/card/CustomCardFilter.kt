/*
 * Card filter that holds a result code, an inner filter and an optional excluded card id, and can
 * be passed through a Parcel. rejectCode asks the inner filter. invoke does not use the inner
 * filter: it rejects the excluded id and otherwise defers to NotInstallmentCardFilter.
 */
package uz.gallenex.common.card.manager.filter.card

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.AbstractCard

class CustomCardFilter(
    val resultCode: Int,
    val filter: CardFilter,
    val excludedCardId: Long?
) : CardFilter {
    // Gives the result code for cards the inner filter rejects, null for accepted ones
    fun rejectCode(card: AbstractCard): Int? {
        return if (filter(card)) {
            null
        } else {
            resultCode
        }
    }

    override operator fun invoke(card: AbstractCard): Boolean {
        // A null excludedCardId skips this check, so no card is excluded by id.
        if (excludedCardId != null && card.id == excludedCardId) {
            return false
        }
        return NotInstallmentCardFilter(card)
    }

    /**
     * The layout is resultCode, then the inner filter, then 0 for no excluded id, or 1 followed by
     * the id as a long. createFromParcel reads these in the same order, and a mismatch would shift
     * every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        dest.writeParcelable(filter, flags)
        if (excludedCardId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(excludedCardId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomCardFilter> {
        override fun createFromParcel(parcel: Parcel): CustomCardFilter {
            return CustomCardFilter(
                parcel.readInt(),
                parcel.readParcelable<CardFilter>(CustomCardFilter::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CustomCardFilter?> {
            return arrayOfNulls(size)
        }
    }
}
