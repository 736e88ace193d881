package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments

/**
 * The driver lookup the issuing form uses for the owner: by birth date (dd.MM.yyyy) and passport
 * series and number, giving the owner as a driver.
 */
interface LoadDriverUseCase : DriverUseCase {
    suspend fun loadDriver(birthdate: String, passport: String, documentNumber: String): Result<Arguments.Driver>
}
