/*
 * Passes a string to target.applyResult with both other arguments null.
 */
package uz.myid.android.sdk

class StringResultHandler(
    @JvmField val target: TextResultTarget
) : Lambda(1), (String) -> Unit {

    override fun invoke(value: String) {
        target.applyResult(value, null, null)
    }
}
