package uz.myid.android.sdk

class CalcUseCase(
    val calcMapper: SdkSdkStartIntent,
    val repository: CrossConvertRepositoryContract,
) : CalcApi {
    /**
     * A failed calculation stays a failure; only a successful response is mapped.
     */
    override suspend operator fun invoke(request: CalcRequest): Result<CalcDto> =
        repository.calculate(request)
            .map(calcMapper::mapFromResponse)
}
