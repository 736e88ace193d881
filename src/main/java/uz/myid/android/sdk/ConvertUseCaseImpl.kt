/*
 * Sends a conversion request to the repository and, only when it succeeds, maps the returned API
 * value into the entity form through the mapper.
 */
package uz.myid.android.sdk

class ConvertUseCaseImpl internal constructor(
    private val crossConversionRepository: CrossConvertRepositoryContract,
    private val mapper: ConvertResponseMapper,
) : Marker24 {

    suspend operator fun invoke(request: ConvertRequest): Result<ConvertResult> {
        val result = crossConversionRepository.convert(request)
        return result.map { mapper.mapApiToEntity(it) }
    }
}
