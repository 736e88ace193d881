/*
 * Wraps the root screen a send flow should open on as a Parcelable. The screen is written as a
 * nested parcelable and read back with this class's class loader, and a null read throws.
 */
package uz.gallenex.feature.astrasend.flow.api.args

import android.os.Parcel
import android.os.Parcelable

class AstraSendFlowArg(
    val screen: AstraSendRootScreen,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(screen, flags)
    }

    object AstraSendFlowArgCreator : Parcelable.Creator<AstraSendFlowArg> {
        override fun createFromParcel(parcel: Parcel) = AstraSendFlowArg(
            screen = parcel.readParcelable(AstraSendFlowArg::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<AstraSendFlowArg?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AstraSendFlowArg> = AstraSendFlowArgCreator
    }
}
