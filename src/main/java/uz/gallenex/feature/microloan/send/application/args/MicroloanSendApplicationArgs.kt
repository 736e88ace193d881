/*
 * Carries an application id and a list of cards through a Parcel. It writes the id, then the card
 * count, then each card's own fields in sequence. The creator reads them back in the same order.
 */
package uz.gallenex.feature.microloan.send.application.args

import android.os.Parcel
import android.os.Parcelable

class MicroloanSendApplicationArgs(val applicationId: Long, val list: List<CardItemArgs>): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(applicationId)
        // Size first, then each card written in place
        parcel.writeInt(list.size)
        for (card in list) {
            // Each card writes its fields directly with no per-item marker, so reading must use
            // CardItemArgs.CREATOR the same number of times.
            card.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class MicroloanSendApplicationArgsCreator : Parcelable.Creator<MicroloanSendApplicationArgs> {
        override fun createFromParcel(parcel: Parcel): MicroloanSendApplicationArgs {
            val applicationId = parcel.readLong()
            // The count tells how many cards follow. For example, 2 means two pan/expiry pairs are
            // read next. An empty list writes 0 and reads back empty.
            val size = parcel.readInt()
            val list = ArrayList<CardItemArgs>(size)
            for (i in 0 until size) {
                list.add(CardItemArgs.CREATOR.createFromParcel(parcel))
            }
            return MicroloanSendApplicationArgs(applicationId, list)
        }

        override fun newArray(size: Int): Array<MicroloanSendApplicationArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MicroloanSendApplicationArgs> = MicroloanSendApplicationArgsCreator()
    }
}
