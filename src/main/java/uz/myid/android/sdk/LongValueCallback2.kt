/*
 * Turns each Long it receives into Intent2.ById and passes that to callback.
 */
package uz.myid.android.sdk

internal class LongValueCallback2(private val callback: Function1<Intent2, Unit>) :
    (Long) -> Unit {

    override fun invoke(taskId: Long) {
        val intent = Intent2.ById(taskId)
        callback.invoke(intent)
    }
}
