/*
 * Holds a label, value text and optional color as a Parcelable carried in PayArgs's info list;
 * writeToParcel and LinearInfoCreator share one order: label, value, presence flag, then the color
 * only when present.
 */
package uz.gallenex.feature.payments.pay.args

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class LinearInfo(val label: String, val value: CharSequence, val valueColor: Int?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        // TextUtils writes the CharSequence with its spans, so styled value text survives the
        // parcel.
        TextUtils.writeToParcel(value, out, flags)
        if (valueColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(valueColor)
        }
    }

    class LinearInfoCreator : Parcelable.Creator<LinearInfo> {

        override fun createFromParcel(parcel: Parcel): LinearInfo {
            return LinearInfo(
                label = parcel.readString()!!,
                value = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)!!,
                valueColor = if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<LinearInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LinearInfo> = LinearInfoCreator()
    }
}
