/*
 * Pairs an ArgumentType with a string value and makes the pair Parcelable, leaving the type's
 * encoding to ArgumentType itself.
 */
package uz.gallenex.feature.transfers.main.arg

import android.os.Parcel
import android.os.Parcelable

class Argument(val type: ArgumentType, val value: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is written first so createFromParcel can read it through ArgumentType.CREATOR
        // before the value string.
        type.writeToParcel(parcel, flags)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Argument> {
            override fun createFromParcel(parcel: Parcel): Argument {
                return Argument(
                    type = ArgumentType.CREATOR.createFromParcel(parcel),
                    value = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Argument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
