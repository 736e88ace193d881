/*
 * Builds a coroutine block that runs a suspend function inside a Room transaction and tracks
 * nesting in a counter held in the coroutine context. The counter is lowered in a finally block,
 * so it stays balanced when the block throws.
 */
package uz.myid.android.sdk

import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineScope

internal fun <T> withTransactionBlock(
    db: RoomDatabase,
    transactionBlock: suspend () -> T
): suspend CoroutineScope.() -> T = {
    val roomTransactionElement = incrementContextCounter()

    try {
        db.beginTransaction()
        try {
            // The transaction is marked successful only when transactionBlock returns, so an
            // exception makes endTransaction roll back.
            transactionBlock().also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    } finally {
        decrementContextCounter(roomTransactionElement)
    }
}

private fun CoroutineScope.incrementContextCounter(): CounterContextElement {
    // The context must already hold a CounterContextElement; otherwise the call throws before any
    // transaction begins.
    val roomTransactionElement = coroutineContext[CounterContextElement.KEY]!!
    roomTransactionElement.counter.incrementAndGet()
    return roomTransactionElement
}

private fun decrementContextCounter(roomTransactionElement: CounterContextElement) {
    if ((roomTransactionElement.counter.decrementAndGet()) < 0) {
        throw IllegalStateException(
            "Transaction was never started or was already released.",
        )
    }

}
