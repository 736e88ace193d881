/*
 * Carries a session id, the ids of cards already chosen and a flag for single or multiple choice
 * through a Parcel. writeToParcel and the creator handle the three fields in one fixed order:
 * long, string list, int.
 */
package uz.gallenex.feature.microloan.select.card.args

import android.os.Parcel
import android.os.Parcelable

class MicroloanSelectCardArgs(val sessionId: Long, val selectedCardsIds: List<String> = emptyList(), val multiple: Boolean = false): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(sessionId)
        parcel.writeStringList(selectedCardsIds)
        // The Boolean travels as an Int, 1 for true and 0 for false, and reading treats any
        // non-zero value as true.
        parcel.writeInt(if (multiple) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class MicroloanSelectCardArgsCreator : Parcelable.Creator<MicroloanSelectCardArgs> {
        override fun createFromParcel(parcel: Parcel): MicroloanSelectCardArgs {
            // Reads must follow the write order exactly, and the non-null assertion throws if the
            // list slot reads back as null.
            return MicroloanSelectCardArgs(
                parcel.readLong(), parcel.createStringArrayList()!!, parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MicroloanSelectCardArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MicroloanSelectCardArgs> = MicroloanSelectCardArgsCreator()
    }
}
