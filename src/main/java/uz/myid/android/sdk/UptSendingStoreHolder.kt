/*
 * Builds the UPT sending-input store by delegating to one made by the given factory. The factory
 * gets autoInit off and a bootstrapper that queues Init. The initial state is derived from the
 * arguments, and the supplied executor set is combined into one ActionExecutors.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.upt.sending.input.args.UptSendingInputArgs
import uz.gallenex.feature.upt.sending.input.model.SummaryInfoModel
import uz.gallenex.feature.upt.sending.input.model.UserOneTimeLimitModel

class UptSendingStoreHolder(
    val executors: Set<MviStore<UptInputAction, UptSendingAction, UptSendingInputState, BottomSheetAction3, UptSendingLabel>>,
    observer: UptSendingStoreObserver,
    storeFactory: ContentSlot,
    args: UptSendingInputArgs
) : UptSendingStore, Store3<UptInputAction, UptSendingInputState, UptSendingLabel> by (storeFactory.createStore(
    autoInit = false,
    initialState = run {
        val foundCurrency = args.currencies.firstOrNull()
        val limitsResponse = args.currencyLimits
        /**
         * Prefers the limit whose currency matches the first currency's alpha code, ignoring case,
         * otherwise takes the first limit; with no limits the state gets null.
         */
        val limit = limitsResponse.oneTimeLimits.find {
            it.currency.equals(foundCurrency?.alphaCode, ignoreCase = true)
        } ?: limitsResponse.oneTimeLimits.firstOrNull()
        val mappedLimit = limit?.let {
            // A missing currency becomes an empty string and missing amounts become 0.
            UserOneTimeLimitModel(it.currency ?: "", it.minAmount ?: 0L, it.maxAmount ?: 0L)
        }
        val firstCurrency = args.currencies.firstOrNull()
        /**
         * The summary starts at zero amounts for the first currency and is null when there are no
         * currencies.
         */
        UptSendingInputState(
            args = args,
            limits = mappedLimit,
            summaryInfo = firstCurrency?.let { SummaryInfoModel(it, args.currencies, 0.0, 0L, it.alphaCode, 0.0) }
        )
    },
    bootstrapper = ActionQueue2(arrayOf(UptSendingAction.Init)),
    executorFactory = {
        ActionExecutors(executors)
    },
    setOf(observer),
    FormStateReducer(),
    3
))
