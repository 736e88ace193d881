/*
 * Enumerates five dialog kinds, three for non-clients and two for clients, as a Parcelable enum
 * that can travel inside arguments.
 */
package uz.gallenex.retail.ui.auth.fragments.seconddevice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SecondDeviceDialogType : Parcelable {
    NOT_CLIENT_NEW_DEVICE_INFO,
    NOT_CLIENT_CONFIRM_DEACTIVATE,
    NOT_CLIENT_DEACTIVATE_ERROR,
    CLIENT_FACE_CHECK,
    CLIENT_LOGIN_FAIL,
}
