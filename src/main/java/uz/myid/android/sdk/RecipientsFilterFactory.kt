package uz.myid.android.sdk

import uz.gallenex.feature.transfers.recipients.data.model.Filter

/**
 * Creates a new TransactionPageSource on each call. Each one is bound to the held filter and the
 * repository's REST service.
 */
class RecipientsFilterFactory(
    val filter: Filter,
    val restApiRepository: RestApiRepository,
) : () -> TransactionPageSource {

    override fun invoke(): TransactionPageSource {
        return TransactionPageSource(
            filter = filter,
            apiService = restApiRepository.restApiService
        )
    }
}
