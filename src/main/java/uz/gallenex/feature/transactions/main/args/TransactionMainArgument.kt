/*
 * Wraps a TransactionMainEntryPoint as the transactions screen's argument. Its parcel form is
 * exactly the entry point's own: one name string, written and read by delegating to the enum.
 */
package uz.gallenex.feature.transactions.main.args

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.feature.transactions.main.analytics.TransactionMainEntryPoint

class TransactionMainArgument(val entryPoint: TransactionMainEntryPoint) : Parcelable {
    /**
     * It is open so the companion object can extend it and serve as the static CREATOR that
     * Android looks up.
     */
    open class ArgumentCreator : Parcelable.Creator<TransactionMainArgument> {
        override fun createFromParcel(parcel: Parcel): TransactionMainArgument {
            return TransactionMainArgument(
                entryPoint = TransactionMainEntryPoint.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TransactionMainArgument?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        entryPoint.writeToParcel(dest, flags)
    }
    companion object CREATOR : ArgumentCreator()
}
