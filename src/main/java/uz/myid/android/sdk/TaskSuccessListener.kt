/*
 * Forwards each successful task result unchanged to the given callback; the variant value does not
 * alter this.
 */
package uz.myid.android.sdk

import com.google.android.gms.tasks.OnSuccessListener

class TaskSuccessListener<T>(
    private val variant: Int,
    private val callback: (T) -> Unit,
) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        when (variant) {
            0 -> callback(result)
            else -> callback(result)
        }
    }
}
