/*
 * Holds a country name, country code and an optional list of districts, and writes them to an
 * Android Parcel by hand. writeToParcel and Creator.createFromParcel must handle fields in the
 * same order: two strings, the null flag, then the size and each district.
 */
package uz.gallenex.feature.installment.delivery.detail.data.model

import android.os.Parcel
import android.os.Parcelable

data class ParcelableRegion(
    val countryName: String? = null,
    val countryCode: String? = null,
    val regions: List<ParcelableDistrict>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryName)
        out.writeString(countryCode)
        // A leading 0 marks a null list, otherwise 1 and the size follow
        if (regions == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(regions.size)
            // Districts are written inline with no type tag, so reading depends on
            // ParcelableDistrict's creator consuming exactly what its writeToParcel wrote.
            regions.forEach { it.writeToParcel(out, flags) }
        }
    }

    class Creator : Parcelable.Creator<ParcelableRegion> {

        override fun createFromParcel(source: Parcel): ParcelableRegion = ParcelableRegion(
            source.readString(),
            source.readString(),
            source.readInt().takeIf { it != 0 }?.let {
                List(source.readInt()) {
                    kotlinx.parcelize.parcelableCreator<ParcelableDistrict>().createFromParcel(source)
                }
            },
        )

        override fun newArray(size: Int): Array<ParcelableRegion?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableRegion> = Creator()
    }
}
