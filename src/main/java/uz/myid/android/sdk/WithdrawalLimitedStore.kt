/*
 * Builds the limited-withdrawal store from a factory, seeding it with the args' title, body and
 * phone, a zero timer, a disabled button and no error dialog.
 */
package uz.myid.android.sdk

import uz.anornank.feature.main.withdrawal.limited.args.WithdrawalLimitedArgs

internal class WithdrawalLimitedStore internal constructor(
    private val executors: @JvmSuppressWildcards Set<@JvmSuppressWildcards MviStore<WithdrawalLimitedIntent, Any, WithdrawalLimitedState, WithdrawalLimitedMessage, Any>>,
    storeFactory: ContentSlot,
    args: WithdrawalLimitedArgs,
) : WithdrawalLimitedStoreContract,
    Store3<WithdrawalLimitedIntent, WithdrawalLimitedState, Any> by storeFactory.createStore(
        initialState = WithdrawalLimitedState(
            title = args.title,
            body = args.body,
            phone = args.phone,
            timer = 0,
            buttonText = UiText(args.phone),
            isButtonEnabled = false,
            isErrorDialogShown = false,
        ),
        executorFactory = {
            ActionExecutors(executors)
        },
        reducer = AntifraudReducer(),
    )
