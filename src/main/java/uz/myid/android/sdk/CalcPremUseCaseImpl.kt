/*
 * Turns the repository's premium calculation response into a PayConfirmation: it picks the
 * insurance id, maps the driver and vehicle lists, and converts commission and premium into UZS
 * amounts through the mapper holder.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments
import uz.gallenex.legacy.core.Currency

class CalcPremUseCaseImpl(
    private val repository: PremiumRepository,
    private val calcPremMapper: MapperHolder
) : PremiumDataSource {
    override suspend fun calculatePremium(request: CalcPremRequest): Result<Arguments.PayConfirmation> {
        return repository.calculatePremium(request).map { success ->
            val id = success.dto?.insuranceId ?: request.insuranceId
            val driverList: List<Driver> =
                success.previews?.map { calcPremMapper.driverMapper.map(it) } ?: emptyList()
            val vehList: List<Vehicle> =
                success.drivers?.map { it.toVehicle() } ?: emptyList()
            // Amounts arrive in tiyin and are shown in sum
            val commisionAmount = calcPremMapper.amountMapper.map(
                Amount(
                    ((success.dto?.commission ?: 0.0) / 100),
                    currency = Currency.UZS
                )
            )
            // A missing dto or prem yields zero; for example prem 150000.0 becomes 1500.0 before
            // amountMapper formats it.
            val premiumAmount = calcPremMapper.amountMapper.map(
                Amount(
                    ((success.dto?.prem ?: 0.0) / 100),
                    currency = Currency.UZS
                )
            )
            Arguments.PayConfirmation(
                insuranceId = id,
                drivers = driverList,
                vehicles = vehList,
                commission = commisionAmount,
                amount = premiumAmount
            )
        }
    }
}
