package uz.myid.android.sdk

/**
 * Looks a driver up at the insurance service: by PINFL for the driver form (the loaded values
 * replace the form's), or by birth date and passport series and number.
 */
interface DriverUseCase {
    suspend operator fun invoke(state: DriverState, pinfl: String): Result<DriverState>

    suspend fun load(passport: String, serial: String, number: String): Result<DriverInfo>
}
