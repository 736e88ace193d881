/*
 * Describes a payment recipient and lets Android flatten it into a Parcel and rebuild it from one.
 * writeToParcel writes the fields in declaration order, and CREATOR reads them back in that same
 * order, so any change to one method must be mirrored in the other. Nullable numbers, nested
 * objects and nullable maps are each preceded by an int presence flag of 0 or 1. Maps are written
 * as an entry count followed by alternating key and value strings.
 */
package uz.gallenex.legacy.payment.model

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.SerializedName

data class Recipient(
    @SerializedName("id")
    val id : Long,
    @SerializedName("parentId")
    val parentId : Long?,
    @SerializedName("categoryId")
    val categoryId : Long?,
    @SerializedName("categoryName")
    val categoryName : Map<String, String>?,
    @SerializedName("isParentRecipient")
    val isParentRecipient : Boolean,
    @SerializedName("isInstalment")
    val isInstalment : Boolean,
    @SerializedName("jsonContent")
    val jsonContent : JsonContent?,
    @SerializedName("logo")
    val logo : String?,
    @SerializedName("location")
    val location : LocationInfo?,
    @SerializedName("percentage")
    val percentage : Double?,
    @SerializedName("phone")
    val phone : String? = null,
    @SerializedName("type")
    val type : String? = null,
    @SerializedName("name")
    val name : Map<String, String>,
    @SerializedName("workTime")
    val workTime : Map<String, String>,
    @SerializedName("description")
    val description : Map<String, String>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Recipient> {
        // Map entries are read as they were written, without null checks on keys or values
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Recipient {
            // Named arguments are evaluated in the order written here, which matches the write
            // order. For example, a null parentId was written as flag 0, so readInt returns 0, no
            // long is read, and the next readInt lands on the flag for categoryId.
            return Recipient(
                id = parcel.readLong(),
                parentId = if(parcel.readInt() == 0) null else parcel.readLong(),
                categoryId = if(parcel.readInt() == 0) null else parcel.readLong(),
                categoryName =if(parcel.readInt() == 0) null else (LinkedHashMap<String?, String?>().apply { repeat(parcel.readInt()) {put(parcel.readString(), parcel.readString())} } as Map<String, String>),
                isParentRecipient = parcel.readInt() != 0,
                isInstalment = parcel.readInt() != 0,
                jsonContent = if(parcel.readInt() == 0) null else JsonContent.CREATOR.createFromParcel(parcel),
                logo = parcel.readString(),
                location = if(parcel.readInt() == 0) null else LocationInfo.CREATOR.createFromParcel(parcel),
                percentage = if(parcel.readInt() == 0) null else parcel.readDouble(),
                phone = parcel.readString(),
                type = parcel.readString(),
                name = LinkedHashMap<String?, String?>().apply { repeat(parcel.readInt()) {put(parcel.readString(), parcel.readString())} } as Map<String, String>,
                workTime = LinkedHashMap<String?, String?>().apply { repeat(parcel.readInt()) {put(parcel.readString(), parcel.readString())} } as Map<String, String>,
                description = if(parcel.readInt() == 0) null else (LinkedHashMap<String?, String?>().apply { repeat(parcel.readInt()) {put(parcel.readString(), parcel.readString())} } as Map<String, String>),
            )
        }

        override fun newArray(size: Int): Array<Recipient?> { return arrayOfNulls(size) }
    }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // The flag tells the reader whether a long follows. A primitive long slot cannot encode
        // null.
        if(parentId == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(parentId) }
        if(categoryId == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(categoryId) }
        // A present map is laid out as 1, the count, then its pairs. For a two-entry map that is
        // 1, 2, k1, v1, k2, v2.
        if(categoryName == null) parcel.writeInt(0)
        else { parcel.writeInt(1)
            parcel.writeInt(categoryName.size)
            categoryName.forEach { item -> parcel.writeString(item.key); parcel.writeString(item.value) }
        }
        parcel.writeInt(if(isParentRecipient) 1 else 0)
        parcel.writeInt(if(isInstalment) 1 else 0)
        // JsonContent and LocationInfo write their own fields inline right after the flag. Their
        // CREATORs must consume exactly those values, or every later field is misread.
        if(jsonContent == null) parcel.writeInt(0) else { parcel.writeInt(1); jsonContent.writeToParcel(parcel, flags) }
        // logo, phone and type need no flag because Parcel's string encoding already carries null.
        parcel.writeString(logo)
        if(location == null) parcel.writeInt(0) else { parcel.writeInt(1); location.writeToParcel(parcel, flags) }
        if(percentage == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeDouble(percentage) }
        parcel.writeString(phone)
        parcel.writeString(type)
        // name and workTime are non-null, so only the count is written and no presence flag comes
        // first. createFromParcel reads them the same way.
        parcel.writeInt(name.size)
        name.forEach { item -> parcel.writeString(item.key); parcel.writeString(item.value) }
        parcel.writeInt(workTime.size)
        workTime.forEach { item -> parcel.writeString(item.key); parcel.writeString(item.value) }
        // description is the last value written, so anything added after it must also be read
        // after description in createFromParcel.
        if(description == null) parcel.writeInt(0)
        else { parcel.writeInt(1)
            parcel.writeInt(description.size)
            description.forEach { item -> parcel.writeString(item.key); parcel.writeString(item.value) }
        }
    }
}
