/*
 * Models the merchant search scope as a sealed Parcelable interface with two cases: one category
 * chosen by id, or all merchants. Each case writes its own parcel payload. Its creator reads back
 * exactly that payload in the same order.
 */
package uz.gallenex.feature.myhome.search.merchant.args

import android.os.Parcel
import android.os.Parcelable

public sealed interface SearchMerchantScope : Parcelable {
    public class Category(
        public val categoryId: Long,
    ) : SearchMerchantScope {
        public override fun describeContents(): Int = 0

        public override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // The id is the only payload, and createFromParcel reads it back with readLong.
            dest.writeLong(categoryId)
        }

        public companion object CREATOR : Parcelable.Creator<Category> {
            public override fun createFromParcel(parcel: Parcel): Category = Category(categoryId = parcel.readLong())

            public override fun newArray(size: Int): Array<out Category?> = arrayOfNulls(size)
        }
    }

    public data object All : SearchMerchantScope {
        public override fun describeContents(): Int = 0

        public override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            // All has no state, so only a single int marker is written, and createFromParcel reads
            // and discards it to keep reads and writes matched.
            dest.writeInt(1)
        }

        /**
         * JvmField exposes CREATOR as a static field, which Parcel looks up by reflection when it
         * recreates the object.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<All> = object : Parcelable.Creator<All> {
            public override fun createFromParcel(parcel: Parcel): All {
                parcel.readInt()
                // Returns the singleton, so every read yields the same instance.
                return All
            }

            public override fun newArray(size: Int): Array<All?> = arrayOfNulls(size)
        }
    }
}
