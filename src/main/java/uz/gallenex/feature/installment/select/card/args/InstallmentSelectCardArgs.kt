/*
 * Sends an application id and a list of card pans to leave out to the card selection screen
 * through a Parcel, with the long written first and the string list after it.
 */
package uz.gallenex.feature.installment.select.card.args

import android.os.Parcel
import android.os.Parcelable

class InstallmentSelectCardArgs(
    val applicationId: Long,
    val excludedCardPanList: List<String>,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(applicationId)
        parcel.writeStringList(excludedCardPanList)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InstallmentSelectCardArgs> {
        override fun createFromParcel(parcel: Parcel): InstallmentSelectCardArgs {
            // The !! relies on writeToParcel always writing a list, which holds because the
            // property is non-null.
            return InstallmentSelectCardArgs(
                applicationId = parcel.readLong(),
                excludedCardPanList = parcel.createStringArrayList()!!,
            )
        }

        override fun newArray(size: Int): Array<InstallmentSelectCardArgs?> = arrayOfNulls(size)
    }
}
