/*
 * Carries an optional installment, optional limit items, an optional number, a pan, an active flag
 * and three optional callbacks across a Parcel. A Parcel is read in sequence with no field names,
 * so writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 * Reordering either side misaligns every value after the change.
 */
package uz.gallenex.feature.installment.main.args

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class InstallmentMainArgs(
    val installment: TakenInstallment? = null,
    val limitItems: List<LimitItem>? = null,
    val number: Int? = null,
    val pan: String? = null,
    val isActive: Boolean = false,
    val onPrimaryClick: (() -> Unit)? = null,
    val onSecondaryClick: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    // Nullable values are written after a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (installment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The installment is written inline through its own writeToParcel rather than
            // writeParcelable, so the reader calls TakenInstallment.CREATOR directly with no class
            // name in between.
            installment.writeToParcel(parcel, flags)
        }
        if (limitItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the items so the reader's repeat knows how many LimitItem
            // records to consume. For example, two items give flag 1, count 2, then two int/long
            // pairs.
            parcel.writeInt(limitItems.size)
            limitItems.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        number?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(pan)
        parcel.writeInt(if (isActive) 1 else 0)
        // The callbacks are written in the order primary, secondary, dismiss, which matches the
        // three readSerializable calls below.
        parcel.writeSerializable(onPrimaryClick as Serializable?)
        parcel.writeSerializable(onSecondaryClick as Serializable?)
        parcel.writeSerializable(onDismiss as Serializable?)
    }

    companion object CREATOR : Parcelable.Creator<InstallmentMainArgs> {
        override fun createFromParcel(parcel: Parcel): InstallmentMainArgs {
            return InstallmentMainArgs(
                installment = if (parcel.readInt() == 0) {
                    null
                } else {
                    TakenInstallment.CREATOR.createFromParcel(parcel)
                },
                limitItems = if (parcel.readInt() == 0) null else ArrayList<LimitItem>().apply {
                    repeat(parcel.readInt()) {
                        LimitItem.CREATOR.createFromParcel(parcel).also(::add)
                    }
                },
                number = if (parcel.readInt() != 0) parcel.readInt() else null,
                pan = parcel.readString(),
                isActive = parcel.readInt() != 0,
                onPrimaryClick = parcel.readSerializable() as (() -> Unit)?,
                onSecondaryClick = parcel.readSerializable() as (() -> Unit)?,
                onDismiss = parcel.readSerializable() as (() -> Unit)?
            )
        }

        override fun newArray(size: Int): Array<InstallmentMainArgs?> {
            return arrayOfNulls(size)
        }
    }
}
