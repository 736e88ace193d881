/*
 * Wraps one SecondDeviceDialogType value in a Parcelable argument.
 */
package uz.gallenex.retail.ui.auth.fragments.seconddevice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SecondDeviceDialogArgs(val type: SecondDeviceDialogType) : Parcelable
