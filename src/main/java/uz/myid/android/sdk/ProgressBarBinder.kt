/*
 * Shows or hides the fragment's progress bar from the transaction-loading flag, and changes the
 * view only on the first render or when the flag changes.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversFragment

class ProgressBarBinder(
    private val fragment: ReceiversFragment
) : ModelObserver {
    private var lastShown: Boolean? = null

    override fun render(model: Any): Unit {
        // A model of any other type throws ClassCastException.
        val model2 = model as TransferState3
        val show: Boolean = model2.transactionLoading
        val last = lastShown
        lastShown = show
        if (last == null || show != last) { // переключаем UI только при изменении
            fragment.binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
