/*
 * Describes a top-level payment category that Gson fills from JSON using the serialized-name keys,
 * and that Android passes between components as a Parcelable. writeToParcel flattens the fields in
 * declaration order, and Creator.createFromParcel reads them back in exactly that order, so both
 * sides must change together. Each nullable scalar or map is preceded by an int flag, with 0
 * meaning null. Child categories are written and read inline in the same parcel through
 * PaymentSubCategory's own parcel methods.
 */
package uz.gallenex.payment.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ParentPaymentCategory(
    @field:SerializedName("id")
    override val id: Long,

    @field:SerializedName("parentId")
    override val parentId: Long?,

    @field:SerializedName("name")
    override val name: Map<String, String>,

    @field:SerializedName("description")
    override val description: Map<String, String>?,

    @field:SerializedName("hasChild")
    override val hasChild: Boolean,

    @field:SerializedName("headCategory")
    override val headCategory: HeadCategory,

    @field:SerializedName("isActive")
    override val isActive: Boolean,

    @field:SerializedName("isSubCategory")
    override val isSubCategory: Boolean,

    @field:SerializedName("logo")
    override val logo: String?,

    @field:SerializedName("type")
    override val type: PaymentType,

    @field:SerializedName("isInstalment")
    override val isInstallment: Boolean?,

    @field:SerializedName("percentage")
    override val percentage: Double?,

    @field:SerializedName("queueNumber")
    override val queueNumber: Long?,

    @field:SerializedName("subCategories")
    val subCategories: List<PaymentSubCategory>

) : PaymentCategory {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentPaymentCategory> = Creator()
    }

    class Creator : Parcelable.Creator<ParentPaymentCategory> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ParentPaymentCategory {
            val id = parcel.readLong()
            // Reads a 0 flag as null; any other flag means a long value follows.
            val parentId = if (parcel.readInt() == 0) null else parcel.readLong()

            // Name map
            val nameSize = parcel.readInt()
            // readString can return null, so the map is built with nullable types and cast at
            // construction; LinkedHashMap keeps the entries in the order they were written.
            val name = LinkedHashMap<String?, String?>(nameSize)
            repeat(nameSize) { name[parcel.readString()] = parcel.readString() }

            // Description map (nullable)
            val description = if (parcel.readInt() == 0) null else {
                val descSize = parcel.readInt()
                LinkedHashMap<String?, String?>(descSize).apply {
                    repeat(descSize) { put(parcel.readString(), parcel.readString()) }
                }
            }

            val hasChild = parcel.readInt() != 0
            // Enums are restored by name, so a name the enum no longer has makes valueOf throw.
            val headCategory = HeadCategory.valueOf(parcel.readString()!!)
            val isActive = parcel.readInt() != 0
            val isSubCategory = parcel.readInt() != 0
            val logo = parcel.readString()
            val type = PaymentType.valueOf(parcel.readString()!!)
            // The value needs two ints: a false value is written as 1 then 0, which reads here as
            // flag 1, then 0 != 0, which gives false.
            val isInstallment = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val percentage = if (parcel.readInt() == 0) null else parcel.readDouble()
            val queueNumber = if (parcel.readInt() == 0) null else parcel.readLong()

            val subCatSize = parcel.readInt()
            val subCategories = ArrayList<PaymentSubCategory>(subCatSize)
            repeat(subCatSize) {
                // Each child reads straight from the shared parcel, so it must consume exactly
                // what its writeToParcel wrote, or every later read shifts.
                subCategories.add(PaymentSubCategory.CREATOR.createFromParcel(parcel))
            }

            return ParentPaymentCategory(
                id, parentId, name as Map<String, String>, description as Map<String, String>?, hasChild,
                headCategory, isActive, isSubCategory, logo, type, isInstallment, percentage, queueNumber,
                subCategories
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ParentPaymentCategory>(size)
    }

    override fun describeContents() = 0

    /**
     * Each write here pairs with a read in createFromParcel at the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        if (parentId == null) out.writeInt(0) else { out.writeInt(1); out.writeLong(parentId) }
        out.writeInt(name.size)
        for ((k, v) in name) { out.writeString(k); out.writeString(v) }
        if (description == null) out.writeInt(0)
        else {
            out.writeInt(1); out.writeInt(description.size)
            for ((k, v) in description) { out.writeString(k); out.writeString(v) }
        }
        out.writeInt(if (hasChild) 1 else 0)
        out.writeString(headCategory.name)
        out.writeInt(if (isActive) 1 else 0)
        out.writeInt(if (isSubCategory) 1 else 0)
        out.writeString(logo)
        out.writeString(type.name)
        if (isInstallment == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (isInstallment) 1 else 0) }
        if (percentage == null) out.writeInt(0) else { out.writeInt(1); out.writeDouble(percentage) }
        if (queueNumber == null) out.writeInt(0) else { out.writeInt(1); out.writeLong(queueNumber) }
        out.writeInt(subCategories.size)
        // The children follow their count, and the caller's flags pass through unchanged.
        for (sub in subCategories) sub.writeToParcel(out, flags)
    }
}
