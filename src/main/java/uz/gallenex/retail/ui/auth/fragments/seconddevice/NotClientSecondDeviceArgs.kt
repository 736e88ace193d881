/*
 * Bundles a hash and a phone number into one Parcelable argument.
 */
package uz.gallenex.retail.ui.auth.fragments.seconddevice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class NotClientSecondDeviceArgs(val hash: String, val phoneNumber: String) : Parcelable
