/*
 * Adapts a SuccessCallback to a Play services OnSuccessListener, forwarding each task result
 * unchanged.
 */
package uz.myid.android.sdk

import com.google.android.gms.tasks.OnSuccessListener

class FunctionSuccessListener(private val function: SuccessCallback) :
    OnSuccessListener<Any?> {

    override fun onSuccess(function: Any?) {
        this.function.onSuccess(function)
    }
}
