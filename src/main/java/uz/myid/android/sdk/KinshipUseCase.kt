package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments

/**
 * The kinships a driver can have to the policy owner, in the order the form lists them.
 */
class KinshipUseCase {
    suspend operator fun invoke(): Result<List<Arguments.Relative>> =
        runCatching { Arguments.Relative.values().toList() }
}
