/*
 * Describes one form field (id, name, type, visibility, settings and current value), read from
 * JSON by Gson and passed between Android components by a hand-written Parcelable. writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order, or every later field
 * is misread.
 */
package uz.gallenex.retail.ui.credit.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName


data class AllForm(
    @SerializedName("id")
    val id: Long,
    @SerializedName("fieldName")
    val fieldName: String?,
    @SerializedName("fieldType")
    val fieldType: String?,
    @SerializedName("isVisible")
    val isVisible: Boolean?,
    @SerializedName("settings")
    val settings: FieldSettings?,
    @SerializedName("fieldValue")
    var fieldValue: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllForm> = object : Parcelable.Creator<AllForm> {
            override fun createFromParcel(parcel: Parcel): AllForm {
                // Reads mirror writeToParcel. For example, isVisible = false was written as 1 then
                // 0, so the marker 1 leads to reading 0, which gives false, while a lone 0 gives
                // null.
                return AllForm(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<FieldSettings>().createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AllForm?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(fieldName)
        parcel.writeString(fieldType)
        // Nullable values are preceded by a marker: 0 for null, 1 for present
        if (isVisible == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Parcel has no nullable Boolean, so the value is stored as an int, 1 for true and 0
            // for false.
            parcel.writeInt(if (isVisible) 1 else 0)
        }
        if (settings == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The settings are written inline right after their marker, so the reader must consume
            // them before fieldValue.
            settings.writeToParcel(parcel, flags)
        }
        parcel.writeString(fieldValue)
    }
}
