/*
 * An ApiResponse for an upcoming payment, with title and date typed as Any, an amount spec, an
 * avatar and a status from the nested enum.
 */
package uz.gallenex.feature.installment.main.data.model

import uz.myid.android.sdk.ApiResponse
import uz.myid.android.sdk.Avatar
import uz.myid.android.sdk.ComponentSpec

class NextPaymentModel(
    val title: Any,
    val dateText: Any,
    val debtAmount: ComponentSpec,
    val avatar: Avatar,
    val status: Status,
) : ApiResponse {

    enum class Status {
        FULL_PAID,
        PARTIALLY_PAID,
        OVERDUE,
        PREDICTIVE,
    }
}
