/*
 * List item pairing a payment method with its selection flag, identified by listId.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.monitoring.history.filter.data.model.method.PaymentMethod

data class PaymentMethodListItem(
    val isSelected: Boolean,
    val paymentMethod: PaymentMethod,
    override val listId: Any,
) : ListItemPayload {

    /**
     * Uses the payment method's id as the list id.
     */
    constructor(isSelected: Boolean, paymentMethod: PaymentMethod) : this(isSelected, paymentMethod, paymentMethod.id)

    /**
     * The same Unit payload is returned whatever the old item is.
     */
    override fun calculatePayload(oldItem: Any): Any = Unit
}
