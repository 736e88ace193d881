package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.expect.models.CheckVehicle

/**
 * Checks a vehicle at the insurance service by its technical passport and plate, giving the
 * vehicle the policy is issued for.
 */
interface CheckVehicleUseCase {
    suspend operator fun invoke(
        techPassportSerial: String,
        techPassportNumber: String,
        govNumber: String
    ): Result<CheckVehicle>
}
