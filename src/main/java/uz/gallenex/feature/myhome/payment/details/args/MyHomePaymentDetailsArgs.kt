/*
 * Parcelable holding payment and merchant ids as strings; @Parcelize generates the parcel code.
 */
package uz.gallenex.feature.myhome.payment.details.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MyHomePaymentDetailsArgs(val paymentId: String, val merchantId: String) : Parcelable
