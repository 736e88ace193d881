package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments

/**
 * Calculates the premium of the policy being issued; the result is what the payment screen
 * confirms.
 */
interface CalcPremUseCase {
    suspend fun calculatePremium(request: CalcPremRequest): Result<Arguments.PayConfirmation>
}
