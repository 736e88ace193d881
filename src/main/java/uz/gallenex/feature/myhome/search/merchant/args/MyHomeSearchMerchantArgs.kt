/*
 * Passes a merchant search scope as Parcelable screen arguments. The scope is written as a nested
 * parcelable, which records its concrete class, so reading restores whichever scope case was
 * written.
 */
package uz.gallenex.feature.myhome.search.merchant.args

import android.os.Parcel
import android.os.Parcelable

public class MyHomeSearchMerchantArgs(
    public val scope: SearchMerchantScope,
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeParcelable(scope, flags)
    }

    public companion object CREATOR : Parcelable.Creator<MyHomeSearchMerchantArgs> {
        public override fun createFromParcel(parcel: Parcel): MyHomeSearchMerchantArgs =
            MyHomeSearchMerchantArgs(
                scope = parcel.readParcelable(MyHomeSearchMerchantArgs::class.java.classLoader)!!,
            )

        public override fun newArray(size: Int): Array<out MyHomeSearchMerchantArgs?> = arrayOfNulls(size)
    }
}
