/*
 * Packs a transfer's method, description, optional source and destination arguments and optional
 * amount into a Parcel and back. Each nullable part after the description is preceded by an int
 * flag, 0 for absent and 1 for present, which createFromParcel reads to decide whether to read
 * that part, so both sequences must match exactly.
 */
package uz.gallenex.feature.transfers.main.arg

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.Qm0

/**
 * With every default, the argument means an M2M transfer with nothing else set.
 */
class TransferMainArgument(
    val method: TransferMainMethod = TransferMainMethod.TransferM2M,
    val description: String? = null,
    val sourceArgument: Argument? = null,
    val destinationArgument: Argument? = null,
    val amount: Double? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the class name too, letting readParcelable rebuild the right
        // sealed subtype.
        parcel.writeParcelable(method, flags)
        parcel.writeString(description)

        val sourceArgument = sourceArgument
        if (sourceArgument == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sourceArgument.writeToParcel(parcel, flags)
        }

        val destinationArgument = destinationArgument
        if (destinationArgument == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            destinationArgument.writeToParcel(parcel, flags)
        }

        val amount = amount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            // The present case hands the flag and the value to Qm0.b; createFromParcel expects an
            // int 1 followed by a double at this point.
            Qm0.b(parcel, 1, amount)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferMainArgument> {
            override fun createFromParcel(parcel: Parcel): TransferMainArgument {
                return TransferMainArgument(
                    method = parcel.readParcelable<TransferMainMethod>(TransferMainArgument::class.java.classLoader)!!,
                    description = parcel.readString(),
                    sourceArgument = if (parcel.readInt() == 0) null else Argument.CREATOR.createFromParcel(parcel),
                    destinationArgument = if (parcel.readInt() == 0) null else Argument.CREATOR.createFromParcel(parcel),
                    amount = if (parcel.readInt() == 0) null else parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<TransferMainArgument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
