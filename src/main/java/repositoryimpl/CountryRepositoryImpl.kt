package repositoryimpl

import repository.CountryRepository
import uz.myid.android.sdk.AvailableCountryListUseCaseImpl

/** The money-send countries, as the built country list use case loads them from the bank. */
class CountryRepositoryImpl(private val useCase: AvailableCountryListUseCaseImpl) : CountryRepository {
    override suspend fun fetchCountries() = useCase.load()
}
