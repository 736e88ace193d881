/*
 * Packs eight values, two Doubles and six Strings, into a Parcelable so an instance can travel
 * through an Android Parcel. writeToParcel and the nested Creator must handle the fields in the
 * same order.
 */
package uz.gallenex.retail.ui.main.fragments.moneysend.precheck.model

import android.os.Parcel
import android.os.Parcelable

class InfoPrecheck(
    val receiver: String,
    val sender: String,
    val bankName: String,
    val panCard: String,
    val commission: Double,
    val amount: Double,
    val token: String,
    val bin: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, which is the order createFromParcel reads them back.
     * Reordering either side would put values into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(receiver)
        dest.writeString(sender)
        dest.writeString(bankName)
        dest.writeString(panCard)
        dest.writeDouble(commission)
        dest.writeDouble(amount)
        dest.writeString(token)
        dest.writeString(bin)
    }

    class Creator : Parcelable.Creator<InfoPrecheck> {
        override fun createFromParcel(source: Parcel): InfoPrecheck {
            // Arguments are read in the exact order writeToParcel wrote them, and each !! throws
            // if a string comes back null.
            return InfoPrecheck(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readDouble(),
                source.readDouble(),
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InfoPrecheck?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoPrecheck> = Creator()
    }
}
