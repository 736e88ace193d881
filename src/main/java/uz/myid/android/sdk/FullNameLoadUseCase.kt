package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments

/**
 * Loads a person's name from the passport and birth date, and a driving licence's data.
 */
interface FullNameLoadUseCase {
    suspend operator fun invoke(passport: String, birthDate: String): Result<DriverFullName>

    suspend fun loadDriverLicenseData(
        pinfl: String,
        passport: String,
        licenseNumber: String
    ): Result<DriverLicense2>

    /**
     * The insurance applicant's name and PINFL by passport and birth date.
     */
    suspend fun loadFullName(request: LoadFullNameRequest): Result<ApplicantData>

    /**
     * Sends the vehicle owner's passport and birth date; the service answers with the owner as a
     * driver.
     */
    suspend fun uploadOwnerInfo(request: UploadOwnerInfoRequest): Result<Arguments.Driver>
}
