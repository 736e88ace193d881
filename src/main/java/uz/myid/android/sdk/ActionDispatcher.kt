/*
 * Turns any navigation result into a ResultReceived intent, discarding the result.
 */
package uz.myid.android.sdk

class ActionDispatcher(private val owner: AmirsoyMainFragment) : (NavResult) -> Unit {
    override fun invoke(it: NavResult) {
        owner.store.accept(AmirsoyMainIntent.ResultReceived)
    }
}
