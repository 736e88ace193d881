/*
 * Gives a payment sub-category a hand-written Parcelable form. writeToParcel writes the thirteen
 * fields in constructor order, and CREATOR reads them back in exactly that order. The two must
 * therefore change together: adding, dropping or moving a field on one side only shifts every
 * later read. Nullable values go through writeNullable and readNullable, the name maps through
 * writeMap and readMap, and the two enums travel as their names.
 */
package uz.gallenex.legacy.payment.model

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.SerializedName

/**
 * A category inside a [ParentPaymentCategory]: the same fields without sub-categories of its own.
 * It is parcelled in the parent's field order.
 */
data class PaymentSubCategory(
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
) : PaymentCategory {

    /**
     * No field holds a file descriptor, so the contents flags are 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeNullable(parentId) { writeLong(it) }
        parcel.writeMap(name)
        parcel.writeNullable(description) { writeMap(it) }
        // Booleans go as 1 or 0, and reading treats any non-zero int as true.
        parcel.writeInt(if (hasChild) 1 else 0)
        // Enums go by name and come back through valueOf, which throws if the name is not a
        // constant of that enum.
        parcel.writeString(headCategory.name)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isSubCategory) 1 else 0)
        // writeString takes null and readString returns it, so logo needs no presence flag.
        parcel.writeString(logo)
        parcel.writeString(type.name)
        parcel.writeNullable(isInstallment) { writeInt(if (it) 1 else 0) }
        parcel.writeNullable(percentage) { writeDouble(it) }
        parcel.writeNullable(queueNumber) { writeLong(it) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentSubCategory> {
            // Reads in the same order that writeToParcel writes. headCategory and type are read
            // with !! because writeToParcel always writes a name for them.
            override fun createFromParcel(parcel: Parcel) = PaymentSubCategory(
                parcel.readLong(),
                parcel.readNullable { readLong() },
                parcel.readMap(),
                parcel.readNullable { readMap() },
                parcel.readInt() != 0,
                HeadCategory.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                PaymentType.valueOf(parcel.readString()!!),
                parcel.readNullable { readInt() != 0 },
                parcel.readNullable { readDouble() },
                parcel.readNullable { readLong() },
            )

            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            override fun newArray(size: Int): Array<PaymentSubCategory?> = arrayOfNulls(size)
        }

        // A nullable value goes as a flag int (1 present, 0 absent) and the value only when present.
        private inline fun <T> Parcel.writeNullable(value: T?, write: Parcel.(T) -> Unit) {
            // Example: a parentId of 42 is written as 1 then 42, and a null parentId as a single
            // 0.
            if (value != null) {
                writeInt(1)
                write(value)
            } else {
                writeInt(0)
            }
        }

        /**
         * The flag is read first; 0 yields null and reads nothing more, so read must take exactly
         * what write put in.
         */
        private inline fun <T> Parcel.readNullable(read: Parcel.() -> T): T? =
            if (readInt() != 0) read() else null

        // A map goes as its size, then each key and value.
        private fun Parcel.writeMap(map: Map<String, String>) {
            // Example: a map of "en" to "Gas" and "ru" to "Gaz" goes as 2, "en", "Gas", "ru",
            // "Gaz", and an empty map as just 0.
            writeInt(map.size)
            for ((k, v) in map) {
                writeString(k)
                writeString(v)
            }
        }

        private fun Parcel.readMap(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // Each entry is read key first, then value. mutableMapOf keeps insertion order, so the
            // entries come back in the order they were written.
            repeat(readInt()) { map[readString()!!] = readString()!! }
            return map
        }
    }
}
