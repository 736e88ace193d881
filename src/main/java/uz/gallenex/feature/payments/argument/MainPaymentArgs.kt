/*
 * Holds the payment entry point string as a parcelable screen argument.
 */
package uz.gallenex.feature.payments.argument

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class MainPaymentArgs(val entryPoint: String) : Parcelable
