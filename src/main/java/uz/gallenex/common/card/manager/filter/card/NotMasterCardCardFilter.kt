/*
 * Singleton card filter that rejects cards whose bin starts with "5477" and accepts all others. It
 * is parceled as one placeholder int, which its creator reads back.
 */
package uz.gallenex.common.card.manager.filter.card

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.common.card.manager.base.AbstractCard

object NotMasterCardCardFilter : CardFilter {

    @JvmField
    val CREATOR: Parcelable.Creator<NotMasterCardCardFilter> = object :
        Parcelable.Creator<NotMasterCardCardFilter> {
        override fun createFromParcel(parcel: Parcel): NotMasterCardCardFilter {
            parcel.readInt()
            return NotMasterCardCardFilter
        }

        override fun newArray(size: Int): Array<NotMasterCardCardFilter?> {
            return arrayOfNulls(size)
        }
    }

    override fun invoke(card: AbstractCard): Boolean {
        // This is a plain string prefix test: a bin of "54771234" is rejected, while "54781234"
        // passes.
        return !card.bin.startsWith("5477")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
