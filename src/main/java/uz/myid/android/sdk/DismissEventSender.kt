/*
 * Sends the Exit intent to the fragment's store each time it is invoked.
 */
package uz.myid.android.sdk

private class DismissEventSender(private val owner: AmirsoyMainFragment) : () -> Unit {
    override fun invoke() {
        owner.store.accept(AmirsoyMainIntent.Exit)
    }
}
