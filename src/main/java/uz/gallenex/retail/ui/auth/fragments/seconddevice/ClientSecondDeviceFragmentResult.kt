/*
 * Lists two parcelable outcomes that receivers can match exhaustively: CheckFaceSuccess carrying a
 * hash, and the argument-free ResetAuthFlow.
 */
package uz.gallenex.retail.ui.auth.fragments.seconddevice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ClientSecondDeviceFragmentResult : Parcelable {
    @Parcelize
    data class CheckFaceSuccess(val hash: String) : ClientSecondDeviceFragmentResult

    @Parcelize
    data object ResetAuthFlow : ClientSecondDeviceFragmentResult
}
