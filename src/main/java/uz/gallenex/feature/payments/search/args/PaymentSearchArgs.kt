/*
 * Parcelable arguments for payment search, carrying one nullable entry point.
 */
package uz.gallenex.feature.payments.search.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentSearchArgs(
    val entryPoint: String?
) : Parcelable
