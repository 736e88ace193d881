package gallenex.legacy.insurances.expect.models

import android.os.Parcel
import android.os.Parcelable
import uz.anormobile.retail.R

/**
 * Parcelled by constant name, not by id, so renaming a constant breaks reading parcels that hold
 * the old name, while changing id or reordering does not.
 */
enum class Relative(val id: Int, val title: Int) : Parcelable {
    Me(0, R.string.me),
    Father(1, R.string.father),
    Mother(2, R.string.mother),
    Husband(3, R.string.husband),
    Wife(4, R.string.wife),
    Son(5, R.string.son),
    Daughter(6, R.string.daughter),
    Brother(7, R.string.brother),
    LittleBrother(8, R.string.little_brother),
    Sister(9, R.string.sister),
    LittleSister(10, R.string.little_sister);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Relative> {
        override fun createFromParcel(parcel: Parcel): Relative {
            // valueOf throws IllegalArgumentException for an unknown name and !! throws on a null
            // string.
            return Relative.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Relative?> {
            return arrayOfNulls(size)
        }
    }
}
