/*
 * Update starts readAndInit only when the state is Uninitialized, or is the same ReadFailure
 * instance the message carries. FailedResult throws, other states are ignored, and Write goes to
 * writeMessageHandler.
 */
package uz.myid.android.sdk

/** Suspending message handler for the "store actor". */
internal suspend fun <T : Any> ProcessDataStore<T>.storeActor(msg: ProcessDataStore.Message<T>) {

    when (msg) {
        is ProcessDataStore.Message.Update<T> -> when (val value = downstreamFlow.value) {
            is ImmutableDataHolder -> {}
            is ReadFailure -> if (value === msg.state) {
                readAndInit()
            }
            Uninitialized -> readAndInit()
            is FailedResult -> error("Can't read in final state.")
            else -> {}
        }
        is ProcessDataStore.Message.Write<T> -> writeMessageHandler(msg)
    }
}
