/*
 * Wraps a phone number in a Parcelable argument object.
 */
package uz.gallenex.retail.ui.auth.fragments.seconddevice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ClientSecondDeviceArgs(val phoneNumber: String) : Parcelable
