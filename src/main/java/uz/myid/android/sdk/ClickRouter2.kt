/*
 * Routes one click to one of several screen actions, chosen by the integer kind fixed at
 * construction, and casts the stored target to the type that kind expects. Most kinds call a
 * single method on the target, such as submit, back or dismiss, sometimes after notifying a
 * listener. Kind 21 instead attaches an observer to the view model's estimate result through
 * observeResult, which first removes the observer attached before it. A target that doesn't match
 * its kind throws ClassCastException, and an unlisted kind does nothing.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import uz.gallenex.retail.ui.auth.liveness.LivenessActivity

class ClickRouter2(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * Undo action for the observer attached last; stays null until kind 21 first attaches one.
     */
    private var removeLastObserver: (() -> Unit)? = null

    /**
     * Detaching before attaching means repeated clicks on the same router leave at most one
     * observer active: after three clicks only the third handler still receives values.
     */
    private fun <T> observeResult(result: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
        removeLastObserver?.invoke()
        result.observe(owner, observer)
        removeLastObserver = { result.removeObserver(observer) }
    }
    override fun onClick(view: View?) {
        when (kind) {
            // The form's submit is the fragment's own (it checks the form through its view model).
            0 -> (target as AddDriverFragment).submit()
            1 -> (target as OsagoFragment).navigator.back()
            4 -> (target as ButtonAdapter).onClick.invoke()
            19 -> {
                val fragment = target as CreditStatusFragment
                val bundle = Bundle()
                // The dialog reads "which" = 2 from its arguments and is shown in the fragment's
                // child fragment manager under the tag "sps".
                bundle.putInt("which", 2)
                val dialog = SecretCodeInfoDialogFragment()
                dialog.arguments = bundle
                dialog.show(fragment.childFragmentManager, "sps")
            }
            8 -> (target as CreatePinFragment).navigateBack()
            10 -> (target as AuthCodeFragment3).dismiss()
            13 -> (target as LivenessActivity).onBackPressed()
            14 -> {
                val helper = target as InfoPermissionDialog
                // The permission result goes to whatever callback the dialog's launcher was
                // registered with.
                helper.resultLauncher.launch("android.permission.READ_PHONE_STATE")
            }
            15 -> {
                val dialog = target as ConfirmDialog
                // The listener is notified before the dialog closes.
                dialog.listener.onConfirm()
                dialog.dismiss()
            }
            18 -> {
                val dialog = target as ResultDialogFragment
                // With no listener set, onClose is skipped and the dialog still closes.
                dialog.listener?.onClose()
                val fragmentManager = dialog.requireActivity().supportFragmentManager
                // Return to the first back stack entry before closing
                if (fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStackTo(0, false)
                }
                dialog.dismiss()
                // The close event is tracked after dismiss has been called.
                ResultDialogFragment.analytics().track(ResultCloseEvent())
            }
            20 -> (target as AddressFragment).dismiss()
            21 -> {
                val fragment = target as CreditAmountEstimateFragment
                // Missing arguments or keys become empty strings, so the flow event is then
                // tracked with "".
                val flow = fragment.arguments?.getString("flow") ?: ""
                val screenFrom = fragment.arguments?.getString("screen_from") ?: ""
                CreditAmountEstimateFragment.analytics().track(EstimateClickEvent())
                CreditAmountEstimateFragment.analytics().track(EstimateFlowEvent(flow))
                // If the input is valid and nothing is calculated yet, the amount is parsed and
                // the estimate is observed. If an amount is already calculated, the estimate is
                // observed whatever the input state. Otherwise only the two analytics events are
                // sent.
                if (fragment.inputState.isValid && !fragment.isCalculated) {
                    // Spaces are stripped first, so "1 500 000" parses to 1500000.0, while "1,5"
                    // throws NumberFormatException and reaches showError. The parsed number itself
                    // is discarded.
                    try {
                        // Validates the entered amount; a malformed value ends up in the error branch
                        fragment.binding.amountInput.text.toString().replace(" ", "").toDouble()
                        val result = fragment.viewModel.estimateResult
                        val handler = AmountResultHandler(fragment, flow, screenFrom)
                        // The observer is bound to the fragment's view lifecycle and stops receiving
                        // values once that view is destroyed.
                        observeResult(result, fragment.viewLifecycleOwner, Observer(handler))
                    } catch (e: Exception) {
                        // When the exception has no message, its toString text is shown instead.
                        fragment.showError(e.message ?: e.toString(), null, null)
                    }
                } else if (fragment.isCalculated) {
                    // Each click creates a new DoubleRef starting at 0.0 and shares it only with
                    // this handler.
                    val state = Ref.DoubleRef()
                    try {
                        val result = fragment.viewModel.estimateResult
                        val handler = CalculatedAmountHandler(state, fragment, flow, screenFrom)
                        observeResult(result, fragment.viewLifecycleOwner, Observer(handler))
                    } catch (e: Exception) {
                        fragment.showError(e.message ?: e.toString(), null, null)
                    }
                }
            }
            22 -> (target as SecretCodeInfoDialogFragment).dismiss()
            23 -> {
                val dialog = target as CreateWalletInfoDialog
                dialog.listener.onDismiss()
                // The listener is notified before the dialog closes.
                dialog.dismiss()
            }
        }
    }
}
