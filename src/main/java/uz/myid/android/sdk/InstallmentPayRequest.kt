package uz.myid.android.sdk

import kotlinx.serialization.Serializable

/**
 * The body of the installment payment (`InstallmentApi.payInstallment`): the payment that
 * `calculateInstallment` priced, with the same fields as its `PayCommissionRequest`.
 */
@Serializable
class InstallmentPayRequest(
    val agentTranId: String,
    val amount: Long,
    val currency: Long,
    val pan: String,
)
