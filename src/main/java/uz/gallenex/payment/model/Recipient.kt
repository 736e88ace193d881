/*
 * Carries a recipient record that Gson fills from JSON and that Android passes between components
 * through a Parcel, using hand-written serialization. writeToParcel writes the fields in a fixed
 * order. It puts an int flag (0 for absent, 1 for present) before each nullable number or nested
 * object, and a count before each map's key/value string pairs. Creator.createFromParcel reads
 * them back in exactly that order, so adding, removing or reordering a field means changing both
 * methods together.
 */
package uz.gallenex.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Мерчант-получатель (провайдер).
 */
data class Recipient(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("parentId") val parentId: Long?,
    @field:SerializedName("categoryId") val categoryId: Long?,
    @field:SerializedName("isParentRecipient") val isParentRecipient: Boolean,
    @field:SerializedName("isInstalment") val isInstalment: Boolean,
    @field:SerializedName("jsonContent") val jsonContent: JsonContent?,
    @field:SerializedName("logo") val logo: String?,
    @field:SerializedName("location") val location: LocationInfo?,
    @field:SerializedName("percentage") val percentage: Double?,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("name") val name: Map<String, String>,
    @field:SerializedName("workTime") val workTime: Map<String, String>,
    @field:SerializedName("description") val description: Map<String, String>?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // Nullable longs cannot be written as they are, so a presence flag comes first; for
        // example, parentId = 7 writes 1 then 7, while null writes only 0.
        if (parentId == null) out.writeInt(0) else { out.writeInt(1); out.writeLong(parentId) }
        if (categoryId == null) out.writeInt(0) else { out.writeInt(1); out.writeLong(categoryId) }
        out.writeInt(if (isParentRecipient) 1 else 0)
        out.writeInt(if (isInstalment) 1 else 0)
        if (jsonContent == null) out.writeInt(0) else { out.writeInt(1); jsonContent.writeToParcel(out, flags) }
        // writeString handles null on its own, so logo and type need no separate flag.
        out.writeString(logo)
        if (location == null) out.writeInt(0) else { out.writeInt(1); location.writeToParcel(out, flags) }
        if (percentage == null) out.writeInt(0) else { out.writeInt(1); out.writeDouble(percentage) }
        out.writeString(type)
        // The size comes first so the reader knows how many key/value pairs to read; an empty map
        // writes only 0.
        out.writeInt(name.size)
        for ((k, v) in name) { out.writeString(k); out.writeString(v) }
        out.writeInt(workTime.size)
        for ((k, v) in workTime) { out.writeString(k); out.writeString(v) }
        // description takes both a null flag and a size, so a null map and an empty map read back
        // differently.
        if (description == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(description.size)
            for ((k, v) in description) { out.writeString(k); out.writeString(v) }
        }
    }

    class Creator : Parcelable.Creator<Recipient> {
        // Map entries are read as-is, without rejecting null keys or values.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Recipient {
            val id = parcel.readLong()
            // Each read must match the write order exactly; a single mismatch shifts every later
            // field to the wrong value.
            val parentId = if (parcel.readInt() == 0) null else parcel.readLong()
            val categoryId = if (parcel.readInt() == 0) null else parcel.readLong()
            val isParentRecipient = parcel.readInt() != 0
            val isInstalment = parcel.readInt() != 0
            val jsonContent = if (parcel.readInt() == 0) null else JsonContent.CREATOR.createFromParcel(parcel)
            val logo = parcel.readString()
            val location = if (parcel.readInt() == 0) null else LocationInfo.CREATOR.createFromParcel(parcel)
            val percentage = if (parcel.readInt() == 0) null else parcel.readDouble()
            val type = parcel.readString()
            val nameCount = parcel.readInt()
            // LinkedHashMap keeps the pairs in the order they were written; the unchecked cast to
            // non-null types is why UNCHECKED_CAST is suppressed.
            val name = LinkedHashMap<String?, String?>(nameCount).also { for (i in 0 until nameCount) it[parcel.readString()] = parcel.readString() } as Map<String, String>
            val wtCount = parcel.readInt()
            val workTime = LinkedHashMap<String?, String?>(wtCount).also { for (i in 0 until wtCount) it[parcel.readString()] = parcel.readString() } as Map<String, String>
            val description = if (parcel.readInt() == 0) null else {
                val n = parcel.readInt()
                LinkedHashMap<String?, String?>(n).also { for (i in 0 until n) it[parcel.readString()] = parcel.readString() } as Map<String, String>
            }
            return Recipient(
                id, parentId, categoryId, isParentRecipient, isInstalment,
                jsonContent, logo, location, percentage, type, name, workTime, description,
            )
        }

        override fun newArray(size: Int): Array<Recipient?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Recipient> = Creator()
    }
}
