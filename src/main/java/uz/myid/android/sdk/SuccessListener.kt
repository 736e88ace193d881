/*
 * A task success listener that dispatches on a type code. Code 0 passes the target and the result,
 * cast to Boolean, to a RemoteConfigManager helper; any other code invokes the target as a
 * one-argument function.
 */
package uz.myid.android.sdk

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.perf.config.RemoteConfigManager

class SuccessListener : OnSuccessListener<Any> {
    val type: Int
    val target: Any
    override fun onSuccess(result: Any?) {
        when (type) {
            // If the target or result does not match the type cast here, a ClassCastException is
            // thrown.
            0 -> RemoteConfigManager.b(target as RemoteConfigManager, result as Boolean?)
            else -> (target as Function1<Any?, *>).invoke(result)
        }
    }
    constructor(target: Any, type: Int) {
        this.type = type
        this.target = target
    }
}
