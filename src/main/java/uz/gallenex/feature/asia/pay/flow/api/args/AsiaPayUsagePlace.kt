/*
 * Two usage places, each with a string value. Parceling round-trips through the constant name
 * (TRANSACTION, SENDING), not through value.
 */
package uz.gallenex.feature.asia.pay.flow.api.args

import android.os.Parcel
import android.os.Parcelable

public enum class AsiaPayUsagePlace(public val value: String) : Parcelable {
    TRANSACTION("GetStatus"),
    SENDING("SendStatus"),
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    public class AsiaPayUsagePlaceCreator : Parcelable.Creator<AsiaPayUsagePlace> {
        /**
         * valueOf throws IllegalArgumentException when the read name matches no constant.
         */
        override fun createFromParcel(parcel: Parcel): AsiaPayUsagePlace =
            AsiaPayUsagePlace.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<AsiaPayUsagePlace?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AsiaPayUsagePlace> = AsiaPayUsagePlaceCreator()
    }
}
