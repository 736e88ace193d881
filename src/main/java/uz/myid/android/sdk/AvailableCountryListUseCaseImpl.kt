/*
 * Turns the repository's country list into Arguments.AvailableCountry values, converting each
 * textual flag code into the characters it names.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.moneysend.expect.model.Arguments

class AvailableCountryListUseCaseImpl(
    private val repository: MoneySendRepositoryImpl,
    private val mapper: SdkHolder,
) : AvailableCountryListUseCase {
    /**
     * A failed repository Result passes through unchanged, and only a success is mapped.
     */
    suspend fun load(): Result<List<Arguments.AvailableCountry>> {
        return repository.availableCountries().map {
            it.map { country ->
                val flagTrimmed = country.flag?.takeIf { it.isNotBlank() }
                // Two space-separated "U+XXXX" code points are joined into one string.
                val flag = flagTrimmed?.let {
                    val (first, second) = it.substringBefore(' ') to it.substringAfter(' ')
                    // For example, "U+0041 U+0042" becomes "0x0041" and "0x0042", which decode to
                    // 65 and 66, so the flag is "AB".
                    val firstInt = Integer.decode(first.replace("U+", "0x"))
                    val secondInt = Integer.decode(second.replace("U+", "0x"))
                    String(Character.toChars(firstInt) + Character.toChars(secondInt))
                }
                Arguments.AvailableCountry(
                    id = country.id,
                    name = country.name,
                    flag = flag,
                    code = country.code,
                    allowed = country.allowed,
                )
            }
        }

    }

}
