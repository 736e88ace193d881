/*
 * Wraps one UptRootScreen so it can travel as a Parcelable argument; writeToParcel and
 * createFromParcel move it as a single nested parcelable.
 */
package uz.gallenex.feature.upt.flow.api.args

import android.os.Parcel
import android.os.Parcelable

class UptFlowArg(
    val screen: UptRootScreen
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UptFlowArg> {
        override fun createFromParcel(parcel: Parcel): UptFlowArg {
            // The !! throws if the parcel holds a null screen.
            return UptFlowArg(parcel.readParcelable(UptFlowArg::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<UptFlowArg?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(screen, flags)
    }

}
