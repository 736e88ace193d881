/*
 * Wraps a composer so that each key it is invoked with is recorded as used.
 */
package uz.myid.android.sdk

class ComposerRecordLambda(
    private val composer: ComposerInterface,
) : (Any?) -> Unit {
    override fun invoke(key: Any?) {
        composer.recordUsageOf(key)
    }
}
