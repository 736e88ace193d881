package uz.myid.android.sdk

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Listens for the in-app review flow to end. The flow gives no result to act on, so the end of
 * the flow is all it takes.
 */
class PercentFormatter : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) = Unit
}
