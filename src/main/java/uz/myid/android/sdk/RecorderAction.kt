/*
 * Ignores its RecordScope argument and only signals the ReadyListener that it is ready.
 */
package uz.myid.android.sdk

class RecorderAction(
    private val owner: ReadyListener
) : Function1<RecordScope, Unit> {
    override fun invoke(record: RecordScope) {
        owner.onReady()
    }
}
