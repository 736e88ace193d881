/*
 * Sets the view's title from each review result state, skipping the call when the title equals the
 * previous one.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.result.Result

class TitleBinder(
    private val titleView: Result
) : ValueListener<Any> {

    private var lastTitle: String? = null

    override fun accept2(model: Any) {
        // Any other model type throws a cast exception here.
        val current = (model as InstallmentReviewResultState).title
        val previous = lastTitle
        lastTitle = current

        if (previous == null || current != previous) {
            titleView.setTitle(current)
        }
    }
}
