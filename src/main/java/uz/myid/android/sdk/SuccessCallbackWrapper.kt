/*
 * Adapts a Play services success listener to a SuccessResultHandler, forwarding the result
 * unchanged, even when it is null.
 */
package uz.myid.android.sdk

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackWrapper(val function: SuccessResultHandler) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        function.invoke(result)
    }
}
