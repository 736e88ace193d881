package uz.myid.android.sdk

import com.google.android.gms.tasks.OnSuccessListener

/**
 * The kind value is stored but never read; every result, null included, goes to the callback.
 */
class ResultListener(
    private val kind: Int,
    private val callback: Function1<Any?, Unit>
) : OnSuccessListener<Any?> {
    // Every kind hands the result to the callback unchanged.
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
