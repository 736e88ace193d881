/*
 * Shows a tooltip on the cheque save button whenever the view model's tooltip flow emits, while
 * the fragment is at least STARTED. Each emitted value passes through FilteringCollector before
 * reaching the handler. The handler schedules the tooltip on the button, stores
 * save_btn_tooltip_shown as true and sets the visibility value to false.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

class PhoneChequeTooltipCoroutine(private val fragment: ChequeReceiptFragment) {
    /**
     * Suspends for as long as the lifecycle repeat runs, so it must be called from a coroutine.
     */
    suspend fun observeSaveButtonTooltip() {
        LifecycleRepeater.repeatOnLifecycle(fragment, Lifecycle.State.STARTED) {
            val viewModel = fragment.mainViewModel
            val flow =
                viewModel.saveButtonTooltipState.flow
            val flowCollector =
                FlowCollector<Boolean> {
                    // Show the tooltip
                    ViewPreDraw.add(
                        fragment.binding.btnChequeSave,
                        ShowSaveTooltipAction(
                            anchor = fragment.binding.btnChequeSave,
                            lifecycleOwner = fragment,
                        ),
                    )

                    // Mark tooltip as shown
                    viewModel.tinyDB.preferences.edit().putBoolean("save_btn_tooltip_shown", true).apply()
                    // Runs after the preference is written, within the same handler call.
                    viewModel.saveButtonTooltipVisible.setValue(false)
                }
            flow.collect(FilteringCollector(flowCollector))
        }
    }

}
