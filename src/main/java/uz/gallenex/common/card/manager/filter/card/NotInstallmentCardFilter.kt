/*
 * Singleton card filter that rejects AnorInstallmentCard instances and accepts every other card.
 * The !is check also rejects any subclass of that type. It is parceled as one placeholder int.
 */
package uz.gallenex.common.card.manager.filter.card

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.models.anor.AnorInstallmentCard

object NotInstallmentCardFilter : CardFilter {

    override fun invoke(card: AbstractCard): Boolean {
        return card !is AnorInstallmentCard
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NotInstallmentCardFilter> = object :
        Parcelable.Creator<NotInstallmentCardFilter> {
        override fun createFromParcel(parcel: Parcel): NotInstallmentCardFilter {
            // The placeholder must be read, because writeToParcel always writes one, and skipping
            // it would leave the parcel position off by one int.
            parcel.readInt()
            return NotInstallmentCardFilter
        }

        override fun newArray(size: Int): Array<NotInstallmentCardFilter?> {
            return arrayOfNulls(size)
        }
    }

}
