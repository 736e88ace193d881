/*
 * Carries an application id and an optional payload of any Parcelable type, which createFromParcel
 * reads back in the order writeToParcel wrote them.
 */
package uz.gallenex.feature.installment.flow.args

import android.os.Parcel
import android.os.Parcelable

class InstallmentFlowArgs(val applicationId: Long, val payload: Parcelable?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(applicationId)
        // writeParcelable stores the payload's class name along with its data, so any Parcelable
        // type, or null, can be restored.
        writeParcelable(payload, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallmentFlowArgs> = FlowArgsCreator()
    }

    class FlowArgsCreator : Parcelable.Creator<InstallmentFlowArgs> {

        /**
         * The payload's class is resolved through this class's class loader, so the payload type
         * must be loadable from it.
         */
        override fun createFromParcel(source: Parcel) = InstallmentFlowArgs(
            source.readLong(),
            source.readParcelable<Parcelable>(
                InstallmentFlowArgs::class.java.classLoader
            )
        )

        override fun newArray(size: Int) = arrayOfNulls<InstallmentFlowArgs?>(size)
    }
}
