package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response model for the installment payment graph.
 */
@Serializable
@SerialName("uz.gallenex.feature.installment.payment.graph.data.response.InstallmentGraphsResponse")
class InstallmentGraphsResponse(
    val loanId: String? = null,
    val loanName: String? = null,
    val currency: String? = null,
    val loanAmount: Long? = null,
    val contractsStartDate: String? = null,
    val contractsExpireDate: String? = null,
    val debtAmount: Long? = null,
    val paidAmount: Long? = null,
    val paidPercentAmount: Long? = null,
    val monthlyGraphs: List<MonthlyGraphs2> = emptyList(),
    val nextPayMonthCount: Int? = null,
    val graphCreatedDate: String? = null,
)
