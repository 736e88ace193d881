/*
 * Passes every card except Anor installment cards, as a Parcelable singleton. Its parcel body is
 * one int, and the CREATOR reads that int back and returns the same object, so only one instance
 * exists even after a round trip.
 */
package uz.gallenex.legacy.card.api.filter.card

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.legacy.card.api.base.AbstractCard
import uz.gallenex.legacy.card.api.models.anor.AnorInstallmentCard
import uz.myid.android.sdk.AndCardFilter
import uz.myid.android.sdk.AndCardFilterFactory

object NotInstallmentCardFilter : CardFilter {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The 1 carries no data; createFromParcel reads it and discards it, so reads stay matched
        // with writes.
        out.writeInt(1)
    }

    /**
     * The is check also rejects subclasses of AnorInstallmentCard.
     */
    override fun invoke(card: AbstractCard): Boolean =
        card !is AnorInstallmentCard

    /**
     * Wraps this and filter, in that order, in a CardFilter.HiddenFilter through the factory.
     */
    override fun and(filter: CardFilter): CardFilter =
        CardFilterFactory.createHiddenFilter(this, filter)

    override fun createFilter(filter: CardFilter): AndCardFilter =
        AndCardFilterFactory.createAnd(this, filter)

    @JvmField
    val CREATOR: Parcelable.Creator<NotInstallmentCardFilter>
        = object: Parcelable.Creator<NotInstallmentCardFilter> {
            override fun createFromParcel(parcel: Parcel): NotInstallmentCardFilter {
                parcel.readInt()
                return NotInstallmentCardFilter
            }

            override fun newArray(size: Int): Array<NotInstallmentCardFilter?> = arrayOfNulls(size)
        }
}
