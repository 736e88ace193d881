/*
 * Forwards a task's success result to callback unchanged; every kind value takes the same path.
 */
package uz.myid.android.sdk

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallback(
        private val kind: Int,
        @JvmField
        val callback: (Any?) -> Unit,
    ) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) = when (kind) {
        0 -> callback.invoke(result)
        else -> callback.invoke(result)
    }
}
