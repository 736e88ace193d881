/*
 * Carries the QR payment flow's start screen and an optional EntryPoint through a Parcel, storing
 * both enums by name and marking the EntryPoint's presence with an int flag.
 */
package uz.gallenex.feature.qrpayment.flow.args

import android.os.Parcel
import android.os.Parcelable
import uz.myid.android.sdk.EntryPoint

data class QrPaymentFlowArgs(
    val startScreen: StartScreen,
    val entryPoint: EntryPoint?,
): Parcelable {
    /**
     * Only the constant's name is parcelled, not index, so valueOf needs the written name to match
     * a current constant.
     */
    enum class StartScreen(val index: Int) {
        SCANNER(0),
        ANOR_CHECK(1),
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(startScreen.name)
            // Flag 0 means no EntryPoint follows; flag 1 is followed by its name, which
            // createFromParcel passes to valueOf.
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
        val CREATOR = object : Parcelable.Creator<QrPaymentFlowArgs> {
            override fun createFromParcel(parcel: Parcel) = QrPaymentFlowArgs(
                startScreen = StartScreen.valueOf(parcel.readString()!!),
                entryPoint = if (parcel.readInt() == 0) null else EntryPoint.valueOf(
                    parcel.readString()!!
                )
            )

            override fun newArray(size: Int) = arrayOfNulls<QrPaymentFlowArgs>(size)
        }
    }
}
