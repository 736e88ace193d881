/*
 * Carries a payment category together with its sub-categories and passes it between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor share one binary
 * layout: a nullable value is preceded by an int flag, a map or list by its size, and an enum by
 * its constant name. CREATOR only calls that constructor, so both sides must change together or
 * every later field is read from the wrong place.
 */
package uz.gallenex.legacy.payment.model

import uz.myid.android.sdk.SerializedName

data class ParentPaymentCategory(
    @SerializedName("id")
    override val id: Long,
    @SerializedName("parentId")
    override val parentId: Long?,
    @SerializedName("name")
    override val name: Map<String, String>,
    @SerializedName("description")
    override val description: Map<String, String>?,
    @SerializedName("hasChild")
    override val hasChild: Boolean,
    @SerializedName("headCategory")
    override val headCategory: HeadCategory,
    @SerializedName("isActive")
    override val isActive: Boolean,
    @SerializedName("isSubCategory")
    override val isSubCategory: Boolean,
    @SerializedName("logo")
    override val logo: String?,
    @SerializedName("type")
    override val type: PaymentType,
    @SerializedName("isInstalment")
    override val isInstallment: Boolean?,
    @SerializedName("percentage")
    override val percentage: Double?,
    @SerializedName("queueNumber")
    override val queueNumber: Long?,
    @SerializedName("subCategories")
    val subCategories: List<PaymentSubCategory>,
) : PaymentCategory {

    // Reads the fields in the same order as writeToParcel writes them
    private constructor(parcel: android.os.Parcel) : this(
        parcel.readLong(), 
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readInt().let { size -> 
            val map = mutableMapOf<String, String>()
            // Reads the key-value pairs that follow the size; the !! throws only if a null string
            // comes back, which a matching write does not produce.
            for (i in 0 until size) map[parcel.readString()!!] = parcel.readString()!!
            map
        },
        if (parcel.readInt() != 0) parcel.readInt().let { size ->
            val map = mutableMapOf<String, String>()
            // The first int is the presence flag and this one is the entry count, so a null
            // description costs one int and an empty map costs two.
            for (i in 0 until size) map[parcel.readString()!!] = parcel.readString()!!
            map
        } else null,
        parcel.readInt() != 0,
        HeadCategory.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        PaymentType.valueOf(parcel.readString()!!),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        mutableListOf<PaymentSubCategory>().apply {
             val size = parcel.readInt()
             for (i in 0 until size) add(PaymentSubCategory.CREATOR.createFromParcel(parcel))
        }
    )

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeLong(id)
        // A parentId of 5 is written as 1 then 5L; null is written as a single 0, which the
        // constructor checks before reading a long.
        if (parentId != null) {
            parcel.writeInt(1)
            parcel.writeLong(parentId)
        } else {
             parcel.writeInt(0)
        }
        parcel.writeInt(name.size)
        for ((k, v) in name) {
            parcel.writeString(k)
            parcel.writeString(v)
        }
        if (description != null) {
            parcel.writeInt(1)
            parcel.writeInt(description.size)
            for ((k, v) in description) {
                parcel.writeString(k)
                parcel.writeString(v)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (hasChild) 1 else 0)
        // valueOf on the reading side throws IllegalArgumentException for a name with no matching
        // constant.
        parcel.writeString(headCategory.name)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isSubCategory) 1 else 0)
        // No flag is needed here because writeString accepts null and readString returns it.
        parcel.writeString(logo)
        parcel.writeString(type.name)
        // This takes two ints: true writes 1, 1; false writes 1, 0; null writes only 0.
        if (isInstallment != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isInstallment) 1 else 0)
        } else {
             parcel.writeInt(0)
        }
        if (percentage != null) {
            parcel.writeInt(1)
            parcel.writeDouble(percentage)
        } else {
             parcel.writeInt(0)
        }
        if (queueNumber != null) {
            parcel.writeInt(1)
            parcel.writeLong(queueNumber)
        } else {
             parcel.writeInt(0)
        }
        // Each sub-category writes itself inline after the count, matching the CREATOR loop in the
        // constructor.
        parcel.writeInt(subCategories.size)
        for (sub in subCategories) {
            sub.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : android.os.Parcelable.Creator<ParentPaymentCategory> {
        override fun createFromParcel(parcel: android.os.Parcel): ParentPaymentCategory {
            return ParentPaymentCategory(parcel)
        }
        override fun newArray(size: Int): Array<ParentPaymentCategory?> {
            return arrayOfNulls(size)
        }
    }
}
