package uz.myid.android.sdk

import java.util.function.UnaryOperator
import uz.gallenex.legacy.payment.CheckDTO
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsViewModel

/**
 * Refills one input of the payment form from the check's reply: a field the reply names takes the
 * reply's value; the others keep theirs.
 */
class FillFieldFromCheck(
    @Suppress("UNUSED_PARAMETER") model: PaymentInputsViewModel,
    private val check: CheckDTO,
) : UnaryOperator<PaymentField> {

    override fun apply(item: PaymentField): PaymentField {
        val value = item.field.name?.let { check.data?.get(it) } ?: return item
        return when (item) {
            is EditTextField -> EditTextField(item.type, item.viewType, item.field, item.suggestions, item.hint, value)
            is SelectInputField -> SelectInputField(item.type, item.viewType, item.field, item.values, value, item.options)
            else -> PaymentField(item.type, item.viewType, item.field, value)
        }
    }
}
