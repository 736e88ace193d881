/*
 * Names an icon either by Android resource id or by URL string, and can be passed through a
 * Parcel.
 */
package uz.gallenex.resource.icon

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface Icon : Parcelable {

    val content: Any

    @Parcelize
    data class Res(override val content: Int) :
        Icon

    @Parcelize
    data class Url(override val content: String) :
        Icon
}
