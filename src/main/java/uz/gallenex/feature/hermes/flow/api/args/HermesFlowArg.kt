/*
 * Carries the root screen a flow opens with, written to a Parcel by hand. writeToParcel stores the
 * screen as one nested Parcelable, and CREATOR reads it back using this class's class loader.
 */
package uz.gallenex.feature.hermes.flow.api.args

import android.os.Parcel
import android.os.Parcelable

class HermesFlowArg(
    val screen: HermesRootScreen
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(screen, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HermesFlowArg> {
            override fun createFromParcel(parcel: Parcel): HermesFlowArg {
                // The !! makes createFromParcel throw if the parcel yields a null screen.
                return HermesFlowArg(
                    screen = parcel.readParcelable(HermesFlowArg::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<HermesFlowArg?> {
                return arrayOfNulls(size)
            }

        }
    }
}
