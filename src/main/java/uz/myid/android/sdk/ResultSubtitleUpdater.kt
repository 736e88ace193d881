package uz.myid.android.sdk

import uz.gallenex.uikit.view.result.Result

/**
 * Sets the result subtitle, skipping the update when the text did not change.
 */
class ResultSubtitleUpdater(val resultView: Result) : ValueListener<Any> {
    var lastSubtitle: String? = null

    override fun accept(model: Any) {
        val subtitle = (model as InstallmentReviewResultState).subtitle
        val previous = lastSubtitle
        lastSubtitle = subtitle
        // The first model always sets the subtitle, and later models only set it when the text
        // differs, so repeats skip redundant view updates.
        if (previous == null || subtitle != previous) {
            resultView.setSubTitle(subtitle)
        }
    }
}
