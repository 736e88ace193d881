package uz.myid.android.sdk

import kotlin.Unit

class StateChangeHandler(
    val modelObserver: ModelObserver
) :
    Function2<ContactScreenState, Continuation2, Unit> {

    override fun invoke(
        data: ContactScreenState,
        continuation: Continuation2
    ): Unit {
        val obj = TransactionContactFragment.properties
        modelObserver.onStateChanged(data)
    }
}
