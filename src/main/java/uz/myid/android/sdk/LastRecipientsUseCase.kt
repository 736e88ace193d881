package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments

/**
 * One page of the client's OSAGO insurances (their payments), newest first; pages count from 1.
 */
interface LastRecipientsUseCase {
    suspend operator fun invoke(page: Int, size: Int): Result<List<Arguments.Transaction>>
}
