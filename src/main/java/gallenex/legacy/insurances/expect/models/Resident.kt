package gallenex.legacy.insurances.expect.models

import android.os.Parcel
import android.os.Parcelable
import uz.anormobile.retail.R

/**
 * Like Relative, this is written by constant name, so renaming a constant breaks any parcel
 * written under the old name.
 */
enum class Resident(val id: Int, val title: Int) : Parcelable {
    UzbCitizen(1, R.string.citizen_of_uzb),
    Foreigner(2, R.string.foreigner),
    WithoutCitizenship(3, R.string.without_citizenship),
    Military(4, R.string.military),
    ForeignResident(5, R.string.foreign_resident);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Resident> {
        override fun createFromParcel(parcel: Parcel): Resident {
            // An unknown name makes valueOf throw rather than yield null; a null is rejected by
            // !!.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Resident?> {
            return arrayOfNulls(size)
        }
    }
}
