package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments

/**
 * The residency kinds a driver can be given, in the order the form lists them.
 */
class ResidentUseCase {
    suspend operator fun invoke(): Result<List<Arguments.Resident>> =
        runCatching { Arguments.Resident.values().toList() }
}
