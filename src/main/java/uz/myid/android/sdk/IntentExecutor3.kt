/*
 * Handles deposit store intents by dispatching DepositState.Close for a Close intent; any other
 * intent does nothing.
 */
package uz.myid.android.sdk

internal class IntentExecutor3 :
    IntentExecutor<DepositIntent, DepositAction, DepositStoreState, DepositMessage, DepositState>() {

    override fun invoke(intent: DepositIntent, getState: StateGetter<DepositStoreState>) {
        when (intent) {
            DepositIntent.Close -> dispatch(DepositState.Close)
            else -> Unit
        }
    }

}
