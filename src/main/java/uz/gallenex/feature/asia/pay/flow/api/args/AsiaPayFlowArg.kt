/*
 * Parcelable wrapper around the root screen the flow opens. writeParcelable records the screen's
 * concrete class, so any AsiaPayRootScreen subtype can be restored.
 */
package uz.gallenex.feature.asia.pay.flow.api.args

import android.os.Parcel
import android.os.Parcelable

public class AsiaPayFlowArg(
    public val screen: AsiaPayRootScreen,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(screen, flags)
    }

    public class AsiaPayFlowArgCreator : Parcelable.Creator<AsiaPayFlowArg> {
        /**
         * This class's class loader resolves the recorded subtype name. The !! assumes a screen
         * was written, which the non-null property ensures.
         */
        override fun createFromParcel(parcel: Parcel): AsiaPayFlowArg =
            AsiaPayFlowArg(
                screen = parcel.readParcelable(AsiaPayFlowArg::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<AsiaPayFlowArg?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AsiaPayFlowArg> = AsiaPayFlowArgCreator()
    }
}
