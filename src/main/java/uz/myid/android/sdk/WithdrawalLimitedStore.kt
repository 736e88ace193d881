package uz.myid.android.sdk

import uz.anornank.feature.main.withdrawal.limited.args.WithdrawalLimitedArgs

internal class WithdrawalLimitedStore internal constructor(
    private val executors: @JvmSuppressWildcards Set<@JvmSuppressWildcards MviStore<WithdrawalLimitedIntent, Any, WithdrawalLimitedState, WithdrawalLimitedMessage, Any>>,
    storeFactory: ContentSlot,
    args: WithdrawalLimitedArgs,
) : WithdrawalLimitedStoreContract,
    Store3<WithdrawalLimitedIntent, WithdrawalLimitedState, Any> by storeFactory.render(
        initialState = WithdrawalLimitedState(
            title = args.title,
            body = args.body,
            cardPan = args.phone,
            normalUzsLimit = (args.amount / 1000).toInt(),
            errorText = "",
            buttonEnabled = false,
            showLimit = false,
        ),
        executorFactory = {
            ActionExecutors(executors)
        },
        reducer = AntifraudReducer(),
    )
