/*
 * Wraps one Long as a Parcelable; writeToParcel writes it and ParcelCreator reads it back with
 * readLong, so both must change together.
 */
package uz.gallenex.feature.credits.microloan.args

import android.os.Parcel
import android.os.Parcelable

class  MicroloanParameterArgs(
    val value: Long
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MicroloanParameterArgs?> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<MicroloanParameterArgs?> {
        override fun createFromParcel(parcel: Parcel): MicroloanParameterArgs {
            return MicroloanParameterArgs(
                value = parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MicroloanParameterArgs?> {
            return arrayOfNulls(size)
        }
    }
}
