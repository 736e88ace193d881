package uz.myid.android.sdk

import gallenex.legacy.feature.tinkoff.impl.model.request.Requests

/**
 * Deferred call that sends a pay request from fromAccount to toAccount when invoked, so it can be
 * retried.
 */
class PayContinuation2(
    private val repository: ApiRepository,
    private val fromAccount: String,
    private val toAccount: String,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? =
        repository.api.payTransfer(Requests.Pay(fromAccount, toAccount))
}
