/*
 * Defines three singleton transaction-type filter choices: all, expense and income. Each writes
 * one int, 1, as its whole payload. Its CREATOR reads and discards that int, then returns the same
 * object, so unparcelling never makes a new instance and comparing by identity still works.
 */
package uz.gallenex.feature.monitoring.history.filter.data.model.option

import android.os.Parcel
import android.os.Parcelable

interface TransactionTypeOption : FilterOption {

    object All : TransactionTypeOption {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // All three objects write the same value, so the payload does not tell them apart.
            // Which type comes back depends only on which CREATOR reads the parcel.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<All> = object : Parcelable.Creator<All> {
            override fun createFromParcel(parcel: Parcel): All {
                // The int is read only to consume what writeToParcel wrote, so the parcel position
                // stays in step for whatever is read next.
                parcel.readInt()
                return All
            }

            override fun newArray(size: Int): Array<All?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Expense : TransactionTypeOption {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes the same single int as All and Income.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Expense> = object : Parcelable.Creator<Expense> {
            override fun createFromParcel(parcel: Parcel): Expense {
                // Consumes the int and returns the one Expense instance.
                parcel.readInt()
                return Expense
            }

            override fun newArray(size: Int): Array<Expense?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Income : TransactionTypeOption {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Income> = object : Parcelable.Creator<Income> {
            override fun createFromParcel(parcel: Parcel): Income {
                // Consumes the int and returns the one Income instance.
                parcel.readInt()
                return Income
            }

            override fun newArray(size: Int): Array<Income?> {
                return arrayOfNulls(size)
            }
        }
    }
}
