/*
 * Parcels a required taken installment, a pan and a saved flag, written and read in that same
 * order.
 */
package uz.gallenex.feature.installment.payment.graph.args

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.feature.installment.main.args.TakenInstallment

class InstallmentPaymentGraphArgs(
    val takenInstallment: TakenInstallment,
    val pan: String,
    val isSaved: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This uses writeParcelable, which records the installment's class so that readParcelable
        // below can find its creator through the class loader.
        parcel.writeParcelable(takenInstallment, flags)
        parcel.writeString(pan)
        parcel.writeInt(if (isSaved) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<InstallmentPaymentGraphArgs> {
        override fun createFromParcel(parcel: Parcel): InstallmentPaymentGraphArgs {
            return InstallmentPaymentGraphArgs(
                parcel.readParcelable(InstallmentPaymentGraphArgs::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InstallmentPaymentGraphArgs?> {
            return arrayOfNulls(size)
        }
    }
}
