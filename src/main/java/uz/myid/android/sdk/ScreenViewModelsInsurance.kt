/*
 * Maps each insurance screen's view-model class to a provider. One insurance repository is made
 * per call of insuranceViewModels, and every view model built from this map shares it. The screens
 * that take a SavedStateHandle all get the same handle. VehicleCheckUseCase turns the service's
 * vehicle check into the argument that the issuing screen reads.
 */
package uz.myid.android.sdk

import androidx.lifecycle.ViewModel
import gallenex.legacy.insurances.expect.models.Arguments
import gallenex.legacy.insurances.expect.models.CheckVehicle as Vehicle
import gallenex.legacy.insurances.presenter.screens.chechvehicle.CheckVehicleViewModel
import gallenex.legacy.insurances.presenter.screens.cheque.ChequeViewModel
import gallenex.legacy.insurances.presenter.screens.driver.DriverViewModel
import gallenex.legacy.insurances.presenter.screens.issuingpolicy.IssuingViewModel
import gallenex.legacy.insurances.presenter.screens.osoga.OsagoViewModel
import gallenex.legacy.insurances.presenter.screens.payment.PaymentViewModel
import androidx.lifecycle.SavedStateHandle
import javax.inject.Provider
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/** The view models of the insurance (OSAGO) screens, over the insurance service's repository (see ScreenViewModels). */
internal fun insuranceViewModels(graph: AppGraph, handle: SavedStateHandle): Map<Class<*>, Provider<ViewModel>> = with(graph) {
    // It is created once, before the map, so every provider of this call reuses the same
    // repository and the same network interface.
    val repository = InsuranceRepositoryImpl(retrofit.create(InsuranceApi::class.java))
    mapOf(
        OsagoViewModel::class.java to Provider<ViewModel> {
            OsagoViewModel(
                PaymentStatusUseCase(repository, StatusMapper()),
                object : LastRecipientsUseCase {
                    override suspend fun invoke(page: Int, size: Int) = repository.lastRecipient(page, size)
                },
            )
        },
        CheckVehicleViewModel::class.java to Provider<ViewModel> { CheckVehicleViewModel(VehicleCheckUseCase(repository)) },
        IssuingViewModel::class.java to Provider<ViewModel> {
            IssuingViewModel(handle, InsurancePremiumUseCase(repository), FullNameLoadUseCaseActual(repository), IssuingMapper(), InsuranceDriverUseCase(repository))
        },
        DriverViewModel::class.java to Provider<ViewModel> {
            DriverViewModel(handle, ResidentUseCase(), KinshipUseCase(), InsuranceDriverUseCase(repository), FullNameLoadUseCaseActual(repository))
        },
        PaymentViewModel::class.java to Provider<ViewModel> {
            PaymentViewModel(handle, InsurancePayUseCase(repository, StatusMapper()), BankCards(mainRepository))
        },
        ChequeViewModel::class.java to Provider<ViewModel> { ChequeViewModel(handle, DownloadOsagoUseCase(repository)) },
    )
}

/** The vehicle check at the insurance service: its answer as the issuing screen's argument. */
internal class VehicleCheckUseCase(private val repository: InsuranceRepository) : CheckVehicleUseCase {
    /**
     * Only a successful check is converted. A missing number becomes 0 and a missing text an empty
     * string, so a check with no insurance id and no preview list gives a Vehicle with id 0 and an
     * empty preview list.
     */
    override suspend fun invoke(techPassportSerial: String, techPassportNumber: String, govNumber: String): Result<Vehicle> =
        repository.checkVehicle(CheckVehicleRequest(techPassportSerial, techPassportNumber, govNumber)).map { check ->
            val dto = check.nextDto
            // The government number comes from the caller's input, not from the answer. Two
            // positions are always empty strings, and the birth date, organisation name and name
            // parts stay null when the answer lacks them.
            Vehicle(
                check.insuranceId ?: 0L,
                check.previewList.orEmpty().map { Arguments.Preview(it.order ?: 0, it.caption.orEmpty(), it.value.orEmpty()) },
                Vehicle.DTO(
                    dto?.ownerPassportSerial.orEmpty(), dto?.ownerPassportNumber.orEmpty(),
                    dto?.applicantPassportSerial.orEmpty(), dto?.applicantPassportNumber.orEmpty(),
                    "", "", govNumber, dto?.phone.orEmpty(), dto?.applicantBirthDate, dto?.orgName,
                    dto?.firstName, dto?.secondName, dto?.lastName, dto?.pinfl.orEmpty(),
                ),
            )
        }
}
