/*
 * Mirrors DepositWithdrawUiState.isEnabled into an ObservableBoolean. It writes on the first
 * render and afterwards only when the value differs from the last one rendered.
 */
package uz.myid.android.sdk

import androidx.databinding.ObservableBoolean

class ObservableBooleanBinder(
    private val observable: ObservableBoolean
) : ModelObserver {

    private var lastImportantProperty: Boolean? = null

    override fun render(model: Any) = with(model as DepositWithdrawUiState) {
        val changed = isEnabled
        val oldValue = lastImportantProperty
        lastImportantProperty = changed
        if (oldValue == null || changed != oldValue) {
            observable.set(changed)
        }
    }
}
