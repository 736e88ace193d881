/*
 * On a successful review-info request with non-null info, launches the review flow on the
 * activity; failures open the store listing only if showErrorOnFailure is true.
 */
package uz.myid.android.sdk

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import uz.gallenex.retail.ui.main.MainActivity

internal class ReviewCompleteListener2(
    private val manager: ReviewManager,
    private val activity: MainActivity
) : OnCompleteListener<ReviewInfo> {
    /**
     * Gates both store-listing fallbacks; while false, failures end silently.
     */
    private val showErrorOnFailure = false

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            // Exceptions from reading the result or launching the flow take the same gated
            // fallback as a failed task.
            try {
                val info = task.result
                if (info != null) {
                    manager.launchReviewFlow(activity, info).addOnCompleteListener(
                        TaskCompleteListener()
                    )
                }
            } catch (e: Exception) {
                if (showErrorOnFailure) {
                    activity.openStoreListing()
                }
            }
        } else if (showErrorOnFailure) {
            activity.openStoreListing()
        }
    }
}
