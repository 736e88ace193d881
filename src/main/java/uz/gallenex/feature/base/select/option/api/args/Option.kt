/*
 * Parcels one selectable option as an int id, its text, an optional Long stored behind a presence
 * flag, and two nullable strings, which the nested creator reads back in the same order.
 */
package uz.gallenex.feature.base.select.option.api.args

import android.os.Parcel
import android.os.Parcelable

class Option(
    val id: Int,
    val text: String,
    val value: Long?,
    val hint: String?,
    val subtitle: String?
) : Parcelable {
    class OptionCreator : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option = Option(
            id = parcel.readInt(),
            text = parcel.readString()!!,
            value = if (parcel.readInt() == 0) null else parcel.readLong(),
            hint = parcel.readString(),
            subtitle = parcel.readString()
        )
        override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(text)
        // 0 marks a missing value, 1 is followed by the value itself
        value.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(it)
            }
        }
        writeString(hint)
        writeString(subtitle)
    }
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Option> = OptionCreator()
    }
}
