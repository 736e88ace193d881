/*
 * Enumerates where a transfer flow can be started from, parcelable for passing as an argument.
 */
package uz.gallenex.feature.transfers.flow.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class TransferEntryPoint : Parcelable {
    Main,
    Payment,
    Cards,
    Deeplink,
    MainWidget,
    Unknown;

    companion object {
        /**
         * Matches names exactly and case-sensitively, so a null name gives Unknown, and so does
         * "main".
         */
        fun fromName(name: String?): TransferEntryPoint =
            TransferEntryPoint.entries.find { it.name == name } ?: Unknown
    }
}
