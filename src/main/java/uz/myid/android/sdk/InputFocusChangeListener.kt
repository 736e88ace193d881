/*
 * The integer type decides both how the untyped target is cast and how a focus change is handled:
 * types 0 to 2 post events to a bus, and any other type runs the target as a Boolean callback.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment

class InputFocusChangeListener(private val target: Any?, private val type: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // If the target is not the class that the type expects, the cast throws a
        // ClassCastException.
        when (type) {
            0 -> {
                val fragment = target as AddressFragment

                if (hasFocus) {
                    fragment.focusedInput = "apartment"
                    AddressFragment.inputEvents().post(DeliveryAddressInputItem(fragment.focusedInput))
                }
            }
            1 -> {
                val fragment = target as DepositAmountFragment

                fragment.isInputFocused.set(hasFocus)
                if (hasFocus) {
                    DepositAmountFragment.inputEvents().post(DepositNameFocusEvent(fragment.viewModel.selectedDeposit.value?.nameDeposit.orEmpty()))
                }
            }
            2 -> {
                // Here the cast only checks the target's class, and the event is posted when focus
                // leaves the field.
                target as RequisitePayFragment

                if (!hasFocus) {
                    AppContainer.instance().eventBus().post(PaymentsRequisiteMfoInputEvent())
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Boolean) -> Unit
                callback.invoke(hasFocus)
            }
        }
    }

}
