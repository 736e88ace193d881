/*
 * Loads applicant and driver data through the insurance repository and reshapes each success into
 * domain models. Failures pass through Result.map untouched. Missing text fields become empty
 * strings rather than null.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments

internal class FullNameLoadUseCaseActual(
    private val repository: InsuranceRepositoryImpl,
) : FullNameLoadUseCase {
    /**
     * Example: surname "Ivanov", name "Ali" and no patronym give "Ivanov Ali " from load, and trim
     * drops the trailing space.
     */
    override suspend fun loadFullName(request: LoadFullNameRequest): Result<ApplicantData> =
        load(request).map { ApplicantData(it.fullName.trim(), it.pinfl) }

    /**
     * The passport is split into its first two characters and the rest, e.g. "AB1234567" into "AB"
     * and "1234567". A shorter string yields itself and an empty remainder.
     */
    override suspend fun invoke(passport: String, birthDate: String): Result<DriverFullName> =
        repository.loadDriver(LoadDriver(birthDate, passport.take(2), passport.drop(2)))
            .map { DriverFullName(it.name.orEmpty(), it.patronym.orEmpty(), it.surname.orEmpty()) }

    /**
     * Each non-blank part is followed by a space, so the result ends in a space, or is empty if
     * every part is blank.
     */
    suspend fun load(request: LoadFullNameRequest): Result<FullNameData> {
        return repository.loadFullName(request).map { data ->
            FullNameData(
                fullName = buildString {
                    if (data.surname.isNullOrBlank().not()) {
                        append(data.surname)
                        append(" ")
                    }
                    if (data.name.isNullOrBlank().not()) {
                        append(data.name)
                        append(" ")
                    }
                    if (data.patronym.isNullOrBlank().not()) {
                        append(data.patronym)
                        append(" ")
                    }
                },
                pinfl = data.pinfl ?: "",
            )
        }
    }

    override suspend fun loadDriverLicenseData(
        sessionToken: String,
        captcha: String,
        licenseSerial: String,
    ): Result<DriverLicense2> {
        val request = LoadDriverLicenseRequest(sessionToken, captcha, licenseSerial)
        return repository.loadDriverLicense(request).map { data ->
            DriverLicense2(
                licenseSeries = data.licenseSerial ?: "",
                licenseNumber = data.licenseNumber ?: "",
                issueDate = data.issueDate ?: "",
            )
        }
    }

    override suspend fun uploadOwnerInfo(request: UploadOwnerInfoRequest): Result<Arguments.Driver> {
        return repository.uploadOwnerInfo(request).map { data ->
            data.toDriver()
        }
    }
}
