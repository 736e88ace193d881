/*
 * Defines the parcelable card-filter contract and two wrappers: HiddenFilter, which accepts a card
 * only when both of its filters do, and ReverseFilter, which inverts one. Each wrapper parcels the
 * filters it holds, so a composed tree of filters can be written to a Parcel and rebuilt, using
 * the wrapper's class loader to read the nested filters.
 */
package uz.gallenex.common.card.manager.filter.card

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.AbstractCard
import uz.myid.android.sdk.CardFilter3

interface CardFilter : CardFilter3, Parcelable {
    override operator fun invoke(c: AbstractCard): Boolean

    // Combines this filter with another; a card has to pass both.
    infix fun and(filter: CardFilter): CardFilter = HiddenFilter(this, filter)

    /**
     * Created by and. Because infix calls group left to right, a and b and c becomes
     * HiddenFilter(HiddenFilter(a, b), c).
     */
    class HiddenFilter(
        val left: CardFilter,
        val right: CardFilter
    ) : CardFilter {
        override fun describeContents(): Int = 0

        // && short-circuits, so right is not evaluated for a card that left rejects.
        override fun invoke(card: AbstractCard): Boolean = left(card) && right(card)

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Left is written before right, and createFromParcel reads them in the same order;
            // changing either order would swap the operands on restore.
            out.writeParcelable(left, flags)
            out.writeParcelable(right, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HiddenFilter> = HiddenFilterCreator()
        }

        class HiddenFilterCreator : Parcelable.Creator<HiddenFilter> {
            /**
             * Both reads use HiddenFilter's class loader and !!, so a null entry in the parcel
             * throws NullPointerException instead of producing a half-built filter.
             */
            override fun createFromParcel(parcel: Parcel): HiddenFilter {
                return HiddenFilter(
                    parcel.readParcelable<CardFilter>(
                        HiddenFilter::class.java.classLoader
                    )!!,
                    parcel.readParcelable<CardFilter>(
                        HiddenFilter::class.java.classLoader
                    )!!
                )
            }

            override fun newArray(size: Int): Array<HiddenFilter?> = arrayOfNulls(size)
        }
    }

    /**
     * Negates the wrapped filter. Equality and hash code come only from the wrapped filter, so two
     * ReverseFilters over equal filters compare equal.
     */
    class ReverseFilter(val original: CardFilter) : CardFilter {
        override fun describeContents(): Int = 0

        override fun invoke(card: AbstractCard): Boolean = !original.invoke(card)

        override fun equals(other: Any?): Boolean = other is ReverseFilter && original == other.original

        override fun hashCode(): Int = original.hashCode()

        override fun toString(): String = "ReverseFilter(original=$original)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(original, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReverseFilter> = ReverseFilterCreator()
        }

        class ReverseFilterCreator : Parcelable.Creator<ReverseFilter> {
            override fun createFromParcel(parcel: Parcel): ReverseFilter {
                // As with HiddenFilter, a null filter in the parcel throws on !!.
                val filter = parcel.readParcelable<CardFilter>(
                    ReverseFilter::class.java.classLoader
                )!!
                return ReverseFilter(filter)
            }

            override fun newArray(size: Int): Array<ReverseFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
