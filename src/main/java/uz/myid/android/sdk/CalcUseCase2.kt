/*
 * Runs the repository's calc request and maps a successful response to CalcDto; failures pass
 * through unchanged.
 */
package uz.myid.android.sdk

internal class CalcUseCase2(
    val calcMapper: CalcResponseMapper,
    val repository: CrossConvertRepositoryContract,
) : CalcApi {
    override suspend operator fun invoke(request: CalcRequest2): Result<CalcDto> =
        repository.calc(request)
            .map(calcMapper::mapFromResponse)
}
