/*
 * Carries a list of route selector items between Android components as a Parcelable. writeToParcel
 * stores the item count, then each item's own fields one after another. The Parcel constructor
 * reads that count back and calls the item creator once per slot to rebuild the list in the same
 * order.
 */
package uz.gallenex.feature.amirsoy.route.selector.args

import android.os.Parcel
import android.os.Parcelable
import uz.gallenex.feature.amirsoy.route.selector.data.item.AmirsoyRouteSelectorListItem

class AmirsoyRouteSelectorArgs(val routeList: List<AmirsoyRouteSelectorListItem>) : Parcelable {
    // The list is stored as its size followed by the items, without per-item null markers
    constructor(parcel: Parcel) : this(List(parcel.readInt()) { AmirsoyRouteSelectorListItem.CREATOR.createFromParcel(parcel) })

    /**
     * The size must be written before the items, because the reader relies on the count to know
     * how many items follow; an empty list writes just the single int 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(routeList.size)
        for (route in routeList) {
            route.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    internal companion object CREATOR : Parcelable.Creator<AmirsoyRouteSelectorArgs> {
        override fun createFromParcel(parcel: Parcel): AmirsoyRouteSelectorArgs {
            return AmirsoyRouteSelectorArgs(parcel)
        }

        override fun newArray(size: Int): Array<AmirsoyRouteSelectorArgs?> {
            return arrayOfNulls(size)
        }
    }
}
