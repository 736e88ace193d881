/*
 * Immutable second-device UI state that starts not loading, showing the new-device info sheet, and
 * unfinished.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.fragments.seconddevice.SecondDeviceDialogType

data class NotClientSecondDeviceState(
    val isLoading: Boolean = false,
    val displayedSheet: SecondDeviceDialogType? = SecondDeviceDialogType.NOT_CLIENT_NEW_DEVICE_INFO,
    val isSecondDeviceFlowFinished: Boolean = false
)
