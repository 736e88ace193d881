/*
 * Places the receivers fragment's layout guideline at 0.6 of its parent when the state's
 * lastReceiversVisible flag is true, and at 1.0 when it is false. The view is touched only on the
 * first render, while lastVisible is still null, or when the flag changes.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversFragment

class GuidelinePercentBinder(
    val owner: ReceiversFragment,
) : ModelObserver {

    var lastVisible: Boolean? = null

    override fun render(model: Any) {
        val visible = (model as TransferState3).lastReceiversVisible
        val current: Boolean = visible
        val previous = lastVisible

        lastVisible = current
        if (previous == null || current != previous) {
            val fragment = owner
            if (visible) {
                fragment.binding.guideline.setGuidelinePercent(0.6f)
            } else {
                fragment.binding.guideline.setGuidelinePercent(1.0f)
            }
        }
    }
}
