package repository

import uz.gallenex.legacy.moneysend.expect.model.Arguments

/** The countries that money send can send to. */
interface CountryRepository {
    suspend fun fetchCountries(): Result<List<Arguments.AvailableCountry>>
}
