package uz.gallenex.retail.ui.identification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the remote identification was started from; the identification screen decides from it
 * whether to hand the result back or to go on to its own screens. A sign-in carries the phone
 * number that is being signed in.
 */
sealed interface RemoteIdentificationEntryFlow : Parcelable {
    /** The flow's name in analytics: its class name in lower case. */
    val key: String
        get() = javaClass.simpleName.lowercase()

    @Parcelize
    data class Auth(val phoneNumber: String) : RemoteIdentificationEntryFlow

    @Parcelize
    data object FullMyId : RemoteIdentificationEntryFlow

    @Parcelize
    data object InstallmentP2P : RemoteIdentificationEntryFlow

    @Parcelize
    data object WithOutCongratulation : RemoteIdentificationEntryFlow

    @Parcelize
    data object MainBanner : RemoteIdentificationEntryFlow

    @Parcelize
    data object AllServices : RemoteIdentificationEntryFlow

    @Parcelize
    data object Undefined : RemoteIdentificationEntryFlow
}
