/*
 * Wraps the owner's dispose call as a no-argument function value.
 */
package uz.myid.android.sdk

class DisposeAction(
    private val owner: DisposableOwner) : () -> Unit {

    override fun invoke() {
        owner.dispose()
    }
}
