package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import java.text.SimpleDateFormat
import java.util.Locale
import uz.gallenex.legacy.core.Currency

/*
 * The insurance use cases over the insurance service's repository, as the issuing and driver
 * screens' view models call them.
 */

/** A person's full name ("Surname Name Patronym ") and PINFL, as FullNameLoadUseCaseActual loads them. */
data class FullNameData(val fullName: String, val pinfl: String)

/** The repository's licence call under the name FullNameLoadUseCaseActual gives it. */
internal suspend fun InsuranceRepositoryImpl.loadDriverLicense(request: LoadDriverLicenseRequest): Result<DriverLicenseData> =
    loadDriverLicenseData(request)

/** The licence's fields under the names FullNameLoadUseCaseActual reads. */
val DriverLicense.licenseSerial: String? get() = getLicenseSerial()
val DriverLicense.licenseNumber: String? get() = getLicenseNumber()
val DriverLicense.issueDate: String? get() = getIssueDate()

/** The service's driver as the form's driver (the passport and birth date are the caller's). */
fun DriverInfo.toDriver(): Arguments.Driver = Arguments.Driver(
    order = 1, isOwnerDriver = true, passportSerial = null, passportNumber = null, birthDate = null,
    name = name, patronym = patronym, surname = surname, pinfl = pinfl,
    licDate = licDate, licSerial = licSerial, licNumber = licNumber,
)

/** A driver looked up by birth date (dd.MM.yyyy) and passport series and number. */
class InsuranceDriverUseCase(private val repository: InsuranceRepository) : LoadDriverUseCase {
    override suspend fun load(passport: String, serial: String, number: String): Result<DriverInfo> =
        repository.loadDriver(LoadDriver(passport, serial, number))

    override suspend fun loadDriver(birthdate: String, passport: String, documentNumber: String): Result<Arguments.Driver> =
        load(birthdate, passport, documentNumber).map {
            it.toDriver().copy(passportSerial = passport, passportNumber = documentNumber, birthDate = birthdate)
        }

    /** The form's person, looked up by its passport and birth date, when the service's PINFL is [pinfl]. */
    override suspend fun invoke(state: DriverState, pinfl: String): Result<DriverState> {
        val birthDate = state.birthDate ?: return Result.success(state)
        val (serial, number) = PassportUtils.splitSerialAndNumber(state.passportSerialNumber)
        return load(SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(birthDate), serial, number).map { info ->
            if (info.pinfl != pinfl) state
            else state.copy(
                name = info.name.orEmpty(), patronym = info.patronym.orEmpty(), surname = info.surname.orEmpty(),
                pinfl = pinfl, licSerialNumber = info.licenseText,
                licDate = info.licDate?.let { runCatching { SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).parse(it) }.getOrNull() },
            )
        }
    }
}

/** The premium of the policy being issued: the service's amounts are in tiyin, the payment screen's in sum. */
class InsurancePremiumUseCase(private val repository: InsuranceRepository) : CalcPremUseCase {
    override suspend fun calculatePremium(request: CalcPremRequest): Result<Arguments.PayConfirmation> =
        repository.calcPrem(request).map { prem ->
            Arguments.PayConfirmation(
                insuranceId = prem.dto?.insuranceId ?: request.insuranceId,
                preview = prem.preview.orEmpty(),
                drivers = prem.drivers.orEmpty().mapIndexed { i, driver -> driver.toDriver().copy(order = i + 1, isOwnerDriver = false) },
                commission = Arguments.Amount((prem.dto?.commission ?: 0.0) / 100, Currency.UZS),
                prem = Arguments.Amount((prem.dto?.prem ?: 0.0) / 100, Currency.UZS),
            )
        }
}
