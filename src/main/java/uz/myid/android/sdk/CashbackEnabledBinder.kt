/*
 * Pushes the cashback flag from each payment state into the fragment's toggle, and writes the view
 * only when the flag actually changes.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsFragment

/** State → UI: включает или блокирует переключатель кешбэка при изменении состояния. */
internal class CashbackEnabledBinder(
    private val fragment: PaymentInputsFragment
) : StateObserver {
    private var lastEnabled: Boolean? = null

    override fun onModelChanged(model: Any) {
        model as PaymentState
        val enabled = model.cashbackEnabled
        // Because lastEnabled starts as null, the first model always writes the toggle, even when
        // its flag is false.
        if (lastEnabled == null || enabled != lastEnabled) {
            lastEnabled = enabled
            fragment.binding.cashbackToggle.isEnabled = enabled
        }
    }
}
