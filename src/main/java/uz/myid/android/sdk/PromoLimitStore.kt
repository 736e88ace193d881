/*
 * Store for the promo limit screen that delegates all Store3 behaviour to a store built by the
 * factory. That store is seeded from the screen arguments and wired to the reducer, the action
 * bootstrapper and the given executor.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.transfers.promo.limit.args.PromoLimitArgs

class PromoLimitStore(
    executor: RequestPipeline,
    storeFactory: ContentSlot,
    args: PromoLimitArgs,
) : ReducerContract, Store3<PromoLimitIntent, PromoLimitUiState, Any> by storeFactory.renderWithDefaults(
        initialState = args.run {
            PromoLimitUiState(
                amountLimit = amountLimit,
                period = period,
                url = bannerUrl,
            )
        },
        consumers = ActionBootstrapper(),
        taskExecutor = { executor },
        reducer = PromoLimitReducer()
    )
