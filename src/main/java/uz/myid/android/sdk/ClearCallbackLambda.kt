/*
 * A no-argument callback that calls clear() on the given ClearHandler each time it is invoked.
 */
package uz.myid.android.sdk

class ClearCallbackLambda(private val owner: ClearHandler) : Lambda(0), () -> Unit {
    override fun invoke() {
        owner.clear()
    }
}
