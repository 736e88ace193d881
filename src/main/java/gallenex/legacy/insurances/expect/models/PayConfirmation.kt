package gallenex.legacy.insurances.expect.models

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Field order in writeToParcel must match the read order in the secondary constructor, including
 * list sizes before their items.
 */
data class PayConfirmation(
    val insuranceId: Long,
    val preview: List<Preview>,
    val drivers: List<Driver>,
    val commission: Amount,
    val prem: Amount
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt().let { size ->
            ArrayList<Preview>(size).apply { repeat(size) { add(Preview.CREATOR.createFromParcel(parcel)) } }
        },
        parcel.readInt().let { size ->
            ArrayList<Driver>(size).apply { repeat(size) { add(Driver.CREATOR.createFromParcel(parcel)) } }
        },
        Amount.CREATOR.createFromParcel(parcel),
        Amount.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(insuranceId)
        // Lists are written as their size followed by each element
        parcel.writeInt(preview.size)
        for (item in preview) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeInt(drivers.size)
        for (driver in drivers) {
            driver.writeToParcel(parcel, flags)
        }
        commission.writeToParcel(parcel, flags)
        prem.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PayConfirmation> {
            override fun createFromParcel(parcel: Parcel): PayConfirmation {
                return PayConfirmation(parcel)
            }

            override fun newArray(size: Int): Array<PayConfirmation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
