/*
 * After the request for review info completes, this starts the in-app review flow on the credits
 * activity and attaches a completion listener to that flow. An unsuccessful request does nothing,
 * and any exception thrown while launching the flow is swallowed.
 */
package uz.myid.android.sdk

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

import uz.gallenex.retail.ui.credit.CreditsActivity

class ReviewCompleteListener(private val manager: ReviewManager, private val activity: CreditsActivity) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            try {
                // task.result is read only after isSuccessful is true, because reading the result
                // of a failed Task throws.
                val flow = manager.launchReviewFlow(activity, task.result)
                flow.addOnCompleteListener(PercentFormatter())
            } catch (ignored: Exception) {
                // a failed review flow is silently ignored
            }
        }
    }
}
