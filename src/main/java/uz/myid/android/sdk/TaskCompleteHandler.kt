package uz.myid.android.sdk

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * The meaning of target depends on type, and a mismatched pair fails with a cast exception.
 */
class TaskCompleteHandler<T>(
    val target: Any,
    val type: Int
) :
    OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        // Types 0 and 1 release a camera frame, any other type refreshes the payments screen
        when (type) {
            0 -> (target as ImageProxy).close()
            1 -> (target as ImageProxy).close()
            else -> (target as PaymentsFragment2).refreshLocationState()
        }
    }
}
