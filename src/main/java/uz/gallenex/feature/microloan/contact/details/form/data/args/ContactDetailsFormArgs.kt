/*
 * Carries one contact id to the contact details form as a Parcelable. writeToParcel stores it as a
 * single long, and CREATOR's createFromParcel reads that long back to rebuild the args.
 */
package uz.gallenex.feature.microloan.contact.details.form.data.args

import android.os.Parcel
import android.os.Parcelable

class ContactDetailsFormArgs(
    val contactId: Long
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(contactId)
    }

    /**
     * Nothing here holds a file descriptor, so the content flags are zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContactDetailsFormArgs> =
            object : Parcelable.Creator<ContactDetailsFormArgs> {

                override fun createFromParcel(parcel: Parcel): ContactDetailsFormArgs {
                    return ContactDetailsFormArgs(
                        contactId = parcel.readLong(),
                    )
                }

                // Required by the Parcelable.Creator contract for building typed arrays.
                override fun newArray(size: Int): Array<ContactDetailsFormArgs?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
