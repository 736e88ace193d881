/*
 * Carries a list of age selector items through a Parcel. writeToParcel stores the item count, then
 * each item in list order through the item's own writeToParcel. CREATOR reads the count and
 * rebuilds that many items through the item CREATOR, so both sides must keep this layout.
 */
package uz.gallenex.feature.amirsoy.age.selector.args

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.feature.amirsoy.age.selector.data.item.AmirsoyAgeSelectorListItem

class AmirsoyAgeSelectorArgs(
    ageList: ArrayList<AmirsoyAgeSelectorListItem>
) : Parcelable {
    /**
     * The ArrayList passed in is exposed as a read-only List and is not copied.
     */
    val ageList: List<AmirsoyAgeSelectorListItem> = ageList

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(ageList.size)
        ageList.forEach { it.writeToParcel(this, flags) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AmirsoyAgeSelectorArgs> =
            object : Parcelable.Creator<AmirsoyAgeSelectorArgs> {
                override fun createFromParcel(source: Parcel): AmirsoyAgeSelectorArgs {
                    val size = source.readInt()
                    val list = ArrayList<AmirsoyAgeSelectorListItem>(size)
                    for (i in 0 until size) {
                        list.add(AmirsoyAgeSelectorListItem.CREATOR.createFromParcel(source))
                    }
                    return AmirsoyAgeSelectorArgs(list)
                }

                override fun newArray(size: Int) = arrayOfNulls<AmirsoyAgeSelectorArgs>(size)
            }
    }
}
