/*
 * A sealed Parcelable result that reports which of two dialog buttons was pressed, primary or
 * secondary, with no extra data.
 */
package uz.gallenex.retail.ui.auth.fragments.seconddevice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface SecondDeviceDialogResult : Parcelable {
    @Parcelize
    data object PrimaryButtonClicked : SecondDeviceDialogResult

    @Parcelize
    data object SecondaryButtonClicked : SecondDeviceDialogResult
}
