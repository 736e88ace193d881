/*
 * Holds the same start screen and optional EntryPoint as QrPaymentFlowArgs, in the same Parcel
 * layout: the start screen name, then a 0 or 1 presence flag, then the EntryPoint name only when
 * the flag is 1.
 */
package uz.gallenex.feature.qrpayment.main.args

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.feature.qrpayment.flow.args.QrPaymentFlowArgs
import uz.myid.android.sdk.EntryPoint

data class QrPaymentMainArgs(
    val startScreen: QrPaymentFlowArgs.StartScreen,
    val entryPoint: EntryPoint?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(startScreen.name)
            if (entryPoint == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(entryPoint.name)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QrPaymentMainArgs> {
            override fun createFromParcel(parcel: Parcel) = QrPaymentMainArgs(
                startScreen = QrPaymentFlowArgs.StartScreen.valueOf(parcel.readString()!!),
                entryPoint = if (parcel.readInt() == 0) null else EntryPoint.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<QrPaymentMainArgs>(size)
        }
    }
}
