/*
 * A sealed Parcelable result with one argument-free outcome, ResetAuthFlow, which receivers can
 * match exhaustively.
 */
package uz.gallenex.retail.ui.auth.fragments.seconddevice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface NotClientSecondDeviceFragmentResult : Parcelable {
    @Parcelize
    data object ResetAuthFlow : NotClientSecondDeviceFragmentResult
}
