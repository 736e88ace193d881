/*
 * Lists where the transactions screen was opened from, and parcels each value as its constant
 * name.
 */
package uz.gallenex.feature.transactions.main.analytics

import android.os.Parcel
import android.os.Parcelable

enum class TransactionMainEntryPoint : Parcelable {
    Main,
    Payment,
    Cards,
    Deeplink,
    Unknown;

    class EntryPointCreator : Parcelable.Creator<TransactionMainEntryPoint> {
        override fun createFromParcel(parcel: Parcel): TransactionMainEntryPoint {
            // valueOf throws for a name that is not a constant here, and a null string fails on
            // !!. Renaming a constant therefore breaks reading parcels that hold the old name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TransactionMainEntryPoint?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionMainEntryPoint> = EntryPointCreator()
    }
}
