/*
 * Carries one notification's display data (texts, counters, view type, optional image and link,
 * and an id) and flattens it into an Android Parcel so it can travel between components.
 * writeToParcel and the CREATOR companion must agree on field order and types. The four leading
 * strings are read back with non-null assertions, while imageUrl and deepLink may come back null.
 */
package uz.gallenex.retail.ui.main.fragments.notifications.notifies

import android.os.Parcel
import android.os.Parcelable

data class StaticNotificationModel(
    val imageTitle: String,
    val title: String,
    val text: String,
    val createdDate: String,
    val likeCount: Int,
    val viewCount: Int,
    val viewType: Int,
    val imageUrl: String?,
    val deepLink: String?,
    val id: Int = 0
) : Parcelable {

    /**
     * Field order here is the wire format; createFromParcel reads the same ten values in this
     * exact order, so any reorder or insert must be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageTitle)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(createdDate)
        parcel.writeInt(likeCount)
        parcel.writeInt(viewCount)
        parcel.writeInt(viewType)
        parcel.writeString(imageUrl)
        parcel.writeString(deepLink)
        parcel.writeInt(id)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable machinery looks up a companion named CREATOR to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<StaticNotificationModel> {
        override fun createFromParcel(parcel: Parcel): StaticNotificationModel {
            // If a null arrives in any of the first four strings, the !! throws a
            // NullPointerException here.
            return StaticNotificationModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StaticNotificationModel?> {
            return arrayOfNulls(size)
        }
    }

}
