package models

import gallenex.legacy.insurances.expect.models.Arguments

/** What the insurance cheque screen is opened with: the cheque's lines, its total, and the policy to download. */
data class ChequeArgs(
    val info: List<Arguments.Preview>,
    val details: Arguments.Amount,
    val policyId: Long?,
)
