/*
 * Casts the intent to IndexEvent and sends its index on the quick-action channel.
 */
package uz.myid.android.sdk

internal suspend fun PaymentsHomeExecutor.executeIntentCoroutine5(intent: DetermineEvent) {
    quickActionChannel.send((intent as DetermineEvent.IndexEvent).index)
}
