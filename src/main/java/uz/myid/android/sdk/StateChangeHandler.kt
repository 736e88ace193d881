/*
 * Receives each contact screen state along with a continuation and passes the state straight to
 * the model observer's onStateChanged.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.coroutines.Continuation

class StateChangeHandler(
    val modelObserver: ModelObserver
) :
    Function2<ContactScreenState, Continuation, Unit> {

    override fun invoke(
        data: ContactScreenState,
        continuation: Continuation
    ): Unit {
        val obj = TransactionContactFragment.properties
        modelObserver.onStateChanged(data)
    }
}
