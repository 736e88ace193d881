/*
 * Passes the edit and required flags and a last-updated time to the user data form as a
 * Parcelable. The Long is written first and each Boolean follows as an Int, and the creator reads
 * them back in that order.
 */
package uz.gallenex.feature.microloan.user.data.form.args

import android.os.Parcel
import android.os.Parcelable

class UserDataFormArgs(
    val isEditable: Boolean,
    val isRequired: Boolean,
    val lastUpdated: Long,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(lastUpdated)
        dest.writeInt(if (isEditable) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
    }

    class UserDataFormArgsCreator : Parcelable.Creator<UserDataFormArgs> {
        override fun createFromParcel(parcel: Parcel): UserDataFormArgs {
            val lastUpdated = parcel.readLong()
            // Any non-zero Int reads as true, which matches the 1 or 0 written for each flag.
            val isEditable = parcel.readInt() != 0
            val isRequired = parcel.readInt() != 0
            return UserDataFormArgs(isEditable, isRequired, lastUpdated)
        }

        override fun newArray(size: Int): Array<UserDataFormArgs?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserDataFormArgs> = UserDataFormArgsCreator()
    }
}
