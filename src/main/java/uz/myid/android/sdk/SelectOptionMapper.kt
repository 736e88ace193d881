/*
 * Turns payment input fields of type "select" into drop-down fields whose options are built from
 * the view model and the check.
 */
package uz.myid.android.sdk

import java.util.function.UnaryOperator
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsViewModel

class SelectOptionMapper(
    val viewModel: PaymentInputsViewModel,
    val check: CheckDTO
) : UnaryOperator<PaymentInputField> {

    override fun apply(field: PaymentInputField): PaymentInputField {
        var result = field
        // Only the input type named exactly "select" is replaced, and other fields come back
        // unchanged. The options are rebuilt on each call and passed in two argument positions.
        if (result.inputType().name == "select") {
            val options = PaymentInputsViewModel.createSelectOptions(viewModel, check)
            result = SelectInputField(
                result.type,
                InputViewType.DROP_DOWN,
                result.inputType(),
                options,
                result.currentValue(),
                options
            )
        }
        return result
    }
}
