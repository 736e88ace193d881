/*
 * Coroutine body that loads installment limits for one product and reports progress, results and
 * known failures through the view model's events and effects.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope

class GetLimitSuspendLambda(private val store: InstallmentTransferViewModel, private val productId: String) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {

        // Loading is switched on before the request is made.
        store.emitEvent(MerchantEvent.LoadingEvent(true))

        val response = store.transferRepository.getInstallmentLimit(productId)
        // On success each limit is mapped with its list index, and one event carries the mapped
        // list, its first entry, the raw response and its first raw limit.
        response.getOrNull()?.let { limitResponse ->
            val installmentLimits =
                limitResponse.limits?.mapIndexed { index, it -> InstallmentLimitsMapper(it, index).map() } as ArrayList<InstallmentLimitsEntity>?
            store.emitEvent(
                MerchantEvent.InstallmentLimitsEvent(
                    limits = installmentLimits,
                    firstLimit = installmentLimits?.firstOrNull(),
                    installmentLimitResponse = limitResponse,
                    firsLimitResponse = limitResponse.limits?.firstOrNull()
                )
            )
        }

        (response.exceptionOrNull() as? RestException)?.let {
            // Only a RestException failure clears loading, and codes other than the two below get
            // no further handling.
            store.emitEvent(MerchantEvent.LoadingEvent(false))
            // error codes of the limit request that need handling
            when (it.code) {
                80010 -> {
                    store.emitEvent(MerchantEvent.FlagEvent(true))
                }

                80013 -> {
                    store.emitEffect(ScreenEffect.OpenRemoteIdentificationScreen)
                }
            }
        }

    }

}
